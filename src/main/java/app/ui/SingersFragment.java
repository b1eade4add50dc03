/*
 * Fills a singers screen from a paged list API: a slider pager on top and three horizontal lists,
 * sorted by plays, by plays in the last month and by followers. Each load method builds a
 * CacheStore from its request parameters and answers from it when loadCache hits. Otherwise it
 * enqueues a multipart POST with OkHttp and parses the rows into ItemDetails inside a Runnable
 * posted to G.mainHandler. The loads run as a chain, each starting the next only after its own
 * rows are shown: loadSliders, then initMostPlayed, initMonthly and initFollowers. Rows go into
 * lists kept on G that the adapters are built over, and needsReload, set in onResume, makes the
 * monthly and followers lists restart at page 1.
 */
package app.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.liaoinstan.springview.widget.SpringView;

import java.io.IOException;

import app.model.ItemDetails;
import app.adapter.AvatarListAdapter;
import app.adapter.EngineListAdapter;
import app.adapter.ItemCardPagerAdapter;
import app.adapter.VersionListAdapter;
import app.cache.CacheStore;
import app.util.FileHelper;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import project.controller.main_app.G;

/**
 * The static init methods take the fragment as a parameter and write its public fields directly,
 * and the anonymous callbacks read those same fields later on the main thread. A field such as an
 * adapter must therefore be set before the Runnable of the matching load runs, or that Runnable
 * reaches a null reference.
 */
public class SingersFragment extends  BaseNavFragment
{
    /**
     * Built by initMonthly over G.monthlySingers; loadMonthlyPage appends to that list and then
     * calls notifyDataSetChanged on this adapter.
     */
    public VersionListAdapter monthlyAdapter;
    /**
     * Built by initFollowers over G.followersSingers and notified by loadFollowers after each page
     * of rows is appended.
     */
    public EngineListAdapter followersAdapter;
    /**
     * Built by initMostPlayed over G.mostPlayedSingers after that list has been emptied;
     * loadMostPlayed notifies it once a page has been parsed.
     */
    public AvatarListAdapter mostPlayedAdapter;
    public RecyclerView monthlyList;
    public RecyclerView followersList;
    public RecyclerView mostPlayedList;
    public SpringView refreshLayout;
    public TextView moreButton;
    /**
     * The load callbacks hide these bars, on success and also on failure; mostPlayedProgress is
     * hidden from the start in onCreateView.
     */
    public ProgressBar monthlyProgress;
    public ProgressBar followersProgress;
    public ProgressBar mostPlayedProgress;
    public LinearLayoutManager monthlyLayoutManager;
    public LinearLayoutManager mostPlayedLayoutManager;
    public LinearLayoutManager followersLayoutManager;
    public ViewPager sliderPager;
    /**
     * Replaced by a fresh ItemCardPagerAdapter on every slider load, so slider items never pile up
     * across loads in the adapter itself.
     */
    public ItemCardPagerAdapter sliderAdapter;
    /**
     * loadMostPlayed sets this false as soon as a response arrives and true again once a row is
     * added, so a page with no rows, or one that fails to parse, leaves it false.
     */
    public boolean isLoading;
    /**
     * Page counter for the most-played list: loadMostPlayed stores the page it asks for, and its
     * failure path steps it back by one, so a failed page 3 leaves 2.
     */
    public int currentPage = 1;
    /**
     * In this class the monthly counter is written only by the failure callback of
     * loadMonthlyPage, which sets it to the failed page minus one; a failed page 4 leaves 3.
     */
    public int monthlyPage = 1;
    /**
     * Followers counterpart of monthlyPage: the failure callback of loadFollowers sets it to the
     * failed page minus one.
     */
    public int followersPage = 1;
    /**
     * When true, initMonthly and initFollowers rebuild their lists from page 1 even if rows are
     * already held; loadFollowers clears it again.
     */
    public boolean needsReload = false;
    @Override
    public void onResume() {
        super.onResume();
        // Set on every resume, so the next time the chain reaches initMonthly and initFollowers
        // both lists restart at page 1 instead of keeping the rows they hold.
        needsReload = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment hands the returned view to its container
        // itself.
        View view= inflater.inflate(R.layout.singers_layout, container, false);
        // mostPlayedList is the view with id monthly_singers and followersList the one with id
        // popular_singers, so a layout change has to follow these ids rather than the field names.
        mostPlayedList = view.findViewById(R.id.monthly_singers);
        monthlyList = view.findViewById(R.id.monthly_list);
        sliderPager = view.findViewById(R.id.items_slider);
        followersList = view.findViewById(R.id.popular_singers);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        mostPlayedProgress = view.findViewById(R.id.most_played_progress);
        moreButton = view.findViewById(R.id.more_button);
        mostPlayedProgress.setVisibility(View.GONE);
        monthlyProgress = view.findViewById(R.id.monthly_progress);
        followersProgress = view.findViewById(R.id.followers_progress);
        // loadSliders only appends to G.sliderSingers, so it is emptied here first; otherwise a
        // new view would add the slider rows a second time.
        if (G.sliderSingers!= null)
            G.sliderSingers.clear();


        try {
            // Starts the load chain at page 1. If this request fails, or its answer does not pass
            // G.parseResponse, or a row throws while parsing, initMostPlayed is not called and the
            // three lists below are not set up from here.
            loadSliders("https://music.example/api/sliders/singers/list",1);



        } catch (IOException e) {
            e.printStackTrace();
        }


        // loadSliders posts all of its view work to G.mainHandler, even on a cache hit, and
        // onCreateView itself runs on the main thread, so these listeners are in place before any
        // rows appear.
        refreshLayout.setListener(new SliderRefreshListener2(this));
        followersList.addOnScrollListener(new LoadMoreScrollListener(this));

        monthlyList.addOnScrollListener(new EndlessScrollListener(this));

        moreButton.setOnClickListener(new HomeTabClickListener(this));

        mostPlayedList.addOnScrollListener(new PlaysListScrollListener(this));
        return view;
    }


    /**
     * Loads one page of the monthly list, sorted server side by plays in the last month, from the
     * cache or the network, then appends its rows to G.monthlySingers and starts initFollowers.
     * monthlyAdapter and monthlyProgress must already be set, because the posted Runnable uses
     * both.
     */
    public final void loadMonthlyPage(String uri, int page) throws IOException
    {

        final boolean[] loadmore = {false};

        G.alwaysTrue();
        Log.i("cont0001", uri + " "+page);
        // 12 * 60 * 60 is 43200 seconds, twelve hours, and it is handed to the CacheStore as its
        // age limit.
        int maxAgeSeconds = 12 * 60 * 60;

        // The limit and page values put here are the same ones sent with the request, so a lookup
        // for page 2 is made with page 2 and not with page 1.
        final CacheStore cache = new CacheStore();
        cache.put("limit", "30");
        cache.put("page", "" + page);
        cache.maxAgeSeconds = maxAgeSeconds;
        // A cache miss goes to the network; the else branch below parses the cached body with the
        // same row code.
        if (!cache.loadCache(uri)) {

            MultipartBody.Builder fb = new MultipartBody.Builder();
            fb.setType(MultipartBody.FORM);
            // The token, a limit of 30 rows and the page number are given to FileHelper to build
            // the POST body for uri.
            Request newRequest = FileHelper.buildRequest(uri, "POST",
                    FileHelper.addPage(FileHelper.addParams(fb, "token", G.accessToken, "limit", "30"), "", page, fb, "page"));
            final Call call = G.httpClient.newCall(newRequest);
            // enqueue returns at once and OkHttp calls back on its own thread, which is why every
            // view change below is posted to G.mainHandler.
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // On failure monthlyProgress goes and monthlyPage steps back, so the next
                    // scroll to the end asks for this page again; initFollowers is never reached.
                    FileHelper.handleFailure(call, e);
                    G.mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            monthlyProgress.setVisibility(View.GONE);
                            monthlyPage = page - 1;
                        }
                    });
                }

                @Override
                public void onResponse(Call call, final Response resp) throws IOException {
                    // The loading dialog is dismissed before the body is checked, so it also goes
                    // away when the answer is rejected.
                    G.dismissLoadingDialog();
                    // The body is read here on the OkHttp thread; string() consumes it, so the
                    // Runnable gets the text through the captured responseData.
                    String responseData = resp.body().string();
                    Log.i("response2487533", responseData);

                    // When parseResponse returns false nothing is posted: the bar stays visible,
                    // monthlyPage is not stepped back and initFollowers is not reached.
                    if (G.parseResponse(responseData)) {
                        G.mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // The Runnable reads this answer, not G.resultJson, which
                                    // another answer may have replaced by now. It relies on the
                                    // parseResponse call just above having returned true for it.
                                    JSONArray array = new JSONObject(responseData).getJSONObject("result").getJSONArray("data");
                                    if (page == 1) G.monthlySingers.clear();
                                    for (int i = 0; i < array.length(); i++) {

                                        ItemDetails singer = new ItemDetails();
                                        JSONObject object = array.getJSONObject(i);

                                        // getInt and getString throw JSONException when a key is
                                        // missing or has the wrong type, which jumps to the catch
                                        // below. Rows added before that stay in the list, but
                                        // notifyDataSetChanged, saveData and initFollowers are
                                        // skipped for this page.
                                        singer.id = object.getInt("id");
                                        String name = object.getString("name");
                                        singer.name = object.getString("name_fa");
                                        String image = object.getString("image");
                                        singer.biography = object.getString("biography");
                                        singer.musicsCount = object.getInt("musics_count");
                                        singer.musicsLikesCount = object.getInt("musics_likes_count");
                                        singer.musicsPlaysCount= object.getInt("musics_plays_count");

                                        singer.followersCount = object.getInt("followers_count");
                                        singer.iFollow = object.getBoolean("IFollow");
                                        singer.imageUrl = object.getString("UrlImage");

                                        // The dates are read in their own try, so a row without
                                        // them only prints a stack trace and is still added.
                                        try
                                        {
                                            String created = object.getString("created_at");
                                            String updated = object.getString("updated_at");
                                        }
                                        catch (JSONException e)
                                        {
                                            e.printStackTrace();
                                        }


                                        // Items are appended. Page 1 clears the list first, so a
                                        // reload of page 1, or two of them on their way at once (a
                                        // later most-played page restarts this list), replaces the
                                        // earlier items instead of extending them.
                                        G.monthlySingers.add(singer);


                                        Log.i("log990", "get stutus=" + array.toString());
                                    }
                                    // The page is saved only after every row parsed, so a page
                                    // that threw is not cached and the next call goes to the
                                    // network again.
                                    cache.saveData(System.currentTimeMillis(),responseData);

                                    // One notify after the whole loop redraws the list once per
                                    // page rather than once per row.
                                    monthlyAdapter.notifyDataSetChanged();
                                    monthlyProgress.setVisibility(View.GONE);
                                    // Runs after every monthly page, but initFollowers restarts
                                    // the followers list only when G.followersSingers is empty or
                                    // needsReload is still true.
                                    initFollowers(SingersFragment.this);
                                    if (array.length()>8)
                                    {
                                        loadmore[0] = true;
                                    }
                                    else
                                        loadmore[0] = false;
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    Log.i("log990", "get stutus=" + e.toString());
                                    Log.i("LOGError44555", e.toString());
                                }
                            }
                        });

                    }
                }
            });
        }
        else {
            // Cache hit: the stored body is checked with parseResponse on the calling thread, and
            // only the row parsing and view updates are posted.
            final String responseData = cache.cachedData;
            Log.i("response24875", "cach:"+ responseData);

            // A cached body that fails parseResponse posts nothing, so the bar stays and
            // initFollowers is not reached, the same as on the network path.
            if (G.parseResponse(responseData)) {
                G.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {


                            JSONArray array = new JSONObject(responseData).getJSONObject("result").getJSONArray("data");
                            if (page == 1) G.monthlySingers.clear();
                            for (int i = 0; i < array.length(); i++) {

                                ItemDetails singer = new ItemDetails();
                                JSONObject object = array.getJSONObject(i);

                                singer.id = object.getInt("id");
                                String name = object.getString("name");
                                singer.name = object.getString("name_fa");
                                String image = object.getString("image");
                                singer.biography = object.getString("biography");
                                singer.musicsCount = object.getInt("musics_count");
                                singer.musicsLikesCount = object.getInt("musics_likes_count");
                                singer.musicsPlaysCount= object.getInt("musics_plays_count");

                                singer.followersCount = object.getInt("followers_count");
                                singer.iFollow = object.getBoolean("IFollow");
                                singer.imageUrl = object.getString("UrlImage");

                                try
                                {
                                    String created = object.getString("created_at");
                                    String updated = object.getString("updated_at");
                                }
                                catch (JSONException e)
                                {
                                    Log.i("log990", "e:"+e.toString());
                                    e.printStackTrace();
                                }


                                G.monthlySingers.add(singer);


                                Log.i("log990", "get stutus=" + array.toString());
                            }
                            // On a cache hit the cached body is saved again with the time it was
                            // fetched, so the entry still expires.
                            cache.saveData(cache.cachedTime,responseData);
                            monthlyAdapter.notifyDataSetChanged();
                            Log.i("log990", "notifyDataSetChanged");
                            monthlyProgress.setVisibility(View.GONE);
                            // Same chaining as the network path, so a cached monthly page also
                            // starts the followers list when its guard allows.
                            initFollowers(SingersFragment.this);
                            if (array.length()>8)
                            {
                                loadmore[0] = true;
                            }
                            else
                                loadmore[0] = false;
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Log.i("LOGError44555", e.toString());

                            Log.i("log990", "e:2"+e.toString());
                        }
                    }
                });
            }
        }
    }
    /**
     * Resets the most-played list and loads its page 1 sorted by musics_plays_count. loadSliders
     * calls it once the slider is shown, and its load in turn calls initMonthly.
     */
    public static void initMostPlayed(SingersFragment fragment)
    {
        // Emptied here because loadMostPlayed only appends and never clears for page 1; without
        // this a second slider load would double the list.
        if (G.mostPlayedSingers != null)
            G.mostPlayedSingers.clear();
        try {
            // A horizontal layout manager and a new adapter are made on each call;
            // G.activeActivity is used as the context.
            fragment.mostPlayedLayoutManager = new LinearLayoutManager(G.activeActivity, LinearLayoutManager.HORIZONTAL, false);
            fragment.mostPlayedList.setLayoutManager(fragment.mostPlayedLayoutManager);
            fragment.mostPlayedAdapter = new AvatarListAdapter(G.mostPlayedSingers);

            fragment.mostPlayedList.setAdapter(fragment.mostPlayedAdapter);

            // The third argument is the sort field, sent as sort with sort_type DESC.
            fragment.loadMostPlayed("https://music.example/api/singers/list",1,"musics_plays_count");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Restarts the monthly list at page 1 when it is empty or needsReload is set; otherwise it
     * keeps the existing adapter and rows, and the chain stops here, so initFollowers is not
     * called from this point.
     */
    public static void initMonthly(SingersFragment fragment)
    {
        // Reload when nothing is loaded yet or a reload was requested on resume
        if (G.monthlySingers.size()==0 || fragment.needsReload)
        {
            // The layout manager and adapter are rebuilt only inside the guard, so a call that
            // skips the reload keeps the ones already attached.
            fragment.monthlyLayoutManager = new LinearLayoutManager(G.activeActivity, LinearLayoutManager.HORIZONTAL, false);
            fragment.monthlyList.setLayoutManager(fragment.monthlyLayoutManager);

            // The list is emptied before the new adapter is built over it; loadMonthlyPage would
            // also clear it for page 1, but only once the answer arrives.
            if (G.monthlySingers != null)
                G.monthlySingers.clear();
            fragment.monthlyAdapter = new VersionListAdapter(G.monthlySingers);

            fragment.monthlyList.setAdapter(fragment.monthlyAdapter);

            try {
                fragment.loadMonthlyPage("https://music.example/api/singers/list/max_plays_in_last_month",1);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Last link of the chain: restarts the followers list at page 1 under the same guard as
     * initMonthly.
     */
    public static void initFollowers(SingersFragment fragment)
    {

        // While needsReload stays true every call reloads. After a resume, the first monthly page
        // to get here reloads followers; loadFollowers then clears the flag, and a later monthly
        // page skips this block while the list holds rows.
        if (G.followersSingers.size()==0 || fragment.needsReload)
        {
            if (G.followersSingers != null)
                G.followersSingers.clear();
            // Rebuilt only when reloading, so an attached adapter keeps pointing at
            // G.followersSingers between pages.
            fragment.followersLayoutManager = new LinearLayoutManager(G.activeActivity, LinearLayoutManager.HORIZONTAL, false);
            fragment.followersList.setLayoutManager(fragment.followersLayoutManager);

            fragment.followersAdapter = new EngineListAdapter(G.followersSingers);

            fragment.followersList.setAdapter(fragment.followersAdapter);

            try {
                // Sorted by followers_count; the request sends no sort_type.
                fragment.loadFollowers("https://music.example/api/singers/list",1,"followers_count");
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Loads one page of the most-played list sorted by itemType, appends its rows to
     * G.mostPlayedSingers and starts initMonthly. The page 1 clear is left to initMostPlayed,
     * which runs before it.
     */
    public final void loadMostPlayed(String uri, int page, String itemType) throws IOException
    {

        final boolean[] loadmore = {false};

        G.alwaysTrue();


        // 43200 seconds, twelve hours, as the CacheStore age limit, the same as the other loads.
        int maxAgeSeconds = 12 * 60 * 60;


        // Also raised by PlaysListScrollListener before it asks for the next page.
        currentPage = page;


        Log.i("cont000", uri);
        // limit, sort, sort_type and page all go into the CacheStore, so two sort fields or two
        // pages are looked up with different values.
        final CacheStore cache = new CacheStore();
        cache.put("limit", "30");
        cache.put("sort", itemType);
        cache.put("sort_type", "DESC");
        cache.put("page", "" + page);
        cache.maxAgeSeconds = maxAgeSeconds;
        if (!cache.loadCache(uri)) {


            MultipartBody.Builder fb = new MultipartBody.Builder();
            fb.setType(MultipartBody.FORM);
            // token and limit are added straight to the form, and sort, DESC and page through
            // FileHelper, so the body carries the same values the cache was given.
            fb.addFormDataPart("token", G.accessToken);
            fb.addFormDataPart("limit", "30");
            Request newRequest = FileHelper.buildRequest(uri, "POST",
                    FileHelper.addPage(FileHelper.addParams(fb, "sort", itemType, "sort_type", "DESC"), "", page, fb, "page"));


            final Call call = G.httpClient.newCall(newRequest);
            // Callbacks come on an OkHttp thread; every view or list change is posted to
            // G.mainHandler.
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, final IOException e) {
                    // onFailure runs on an OkHttp thread, so hiding the bar is posted through
                    // G.mainHandler.
                    G.mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mostPlayedProgress.setVisibility(View.GONE);
                            // The next scroll to the end asks for this page again.
                            currentPage = page - 1;
                        }
                    });
                    // handleFailure runs after the step-back is posted, so currentPage is reset
                    // even if it throws.
                    FileHelper.handleFailure(call, e);
                }

                @Override
                public void onResponse(Call call, final Response resp) throws IOException {
                    // Written on the OkHttp thread, before the posted Runnable can set it true
                    // again.
                    isLoading = false;
                    G.dismissLoadingDialog();
                    String responseData = resp.body().string();
                    Log.i("response242554", responseData);

                    // Unlike the monthly and followers loads, this posts before checking the body,
                    // so the bar is hidden even when parseResponse returns false.
                    G.mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mostPlayedProgress.setVisibility(View.GONE);

                            // parseResponse is called on the main thread here, inside the
                            // Runnable, rather than on the OkHttp thread.
                            if (G.parseResponse(responseData)) {

                                try {

                                    // The rows are read from G.resultJson, not by parsing
                                    // responseData again as the other loads do.
                                    JSONArray array = G.resultJson.getJSONArray("data");
                                    for (int i = 0; i < array.length(); i++) {
                                        ItemDetails singer = new ItemDetails();
                                        JSONObject object = array.getJSONObject(i);

                                        singer.id = object.getInt("id");
                                        String name = object.getString("name");

                                        singer.name = object.getString("name_fa");
                                        String image = object.getString("image");
                                        singer.biography = object.getString("biography");
                                        singer.musicsCount = object.getInt("musics_count");
                                        singer.musicsLikesCount = object.getInt("musics_likes_count");
                                        singer.musicsPlaysCount= object.getInt("musics_plays_count");

                                        singer.followersCount = object.getInt("followers_count");
                                        singer.iFollow = object.getBoolean("IFollow");
                                        singer.imageUrl = object.getString("UrlImage");

                                        try
                                        {
                                            String created = object.getString("created_at");
                                            String updated = object.getString("updated_at");
                                        }
                                        catch (JSONException e)
                                        {
                                            e.printStackTrace();
                                        }

                                        // Rows are only appended; a later page extends the list,
                                        // and page 1 starts empty only because initMostPlayed
                                        // cleared it.
                                        G.mostPlayedSingers.add(singer);
                                        // Set once per row, so it is true after any page that
                                        // added at least one row.
                                        isLoading = true;

                                        Log.i("result0007", "get stutus=" + array.toString());
                                    }

                                    // Saved only after every row parsed; a row that throws leaves
                                    // this page uncached and skips initMonthly.
                                    cache.saveData(System.currentTimeMillis(),responseData);
                                    mostPlayedAdapter.notifyDataSetChanged();
                                    // Each successful most-played page reaches initMonthly, which
                                    // restarts the monthly list only when it is empty or
                                    // needsReload is set.
                                    initMonthly(SingersFragment.this);

                                    if (array.length()>8)
                                    {
                                        loadmore[0] = true;
                                    }
                                    else
                                        loadmore[0] = false;

                                } catch (JSONException e) {
                                    FileHelper.logError(e, "LOGError44555");

                                }
                            }
                        }
                    });

                }
            });
        }
        else
        {

            // Cache hit: the stored body is logged and handed to the same row code on the main
            // thread.
            final String responseData = cache.cachedData;
            FileHelper.logData("chace", responseData, "response242554");

            // Both the check and the parsing run inside the posted Runnable, so the bar is hidden
            // first, as on the network path.
            G.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    mostPlayedProgress.setVisibility(View.GONE);

                    if (G.parseResponse(responseData)) {

                        try {

                            JSONArray array = G.resultJson.getJSONArray("data");
                            for (int i = 0; i < array.length(); i++) {
                                ItemDetails singer = new ItemDetails();
                                JSONObject object = array.getJSONObject(i);

                                singer.id = object.getInt("id");
                                String name = object.getString("name");

                                singer.name = object.getString("name_fa");
                                String image = object.getString("image");
                                singer.biography = object.getString("biography");
                                singer.musicsCount = object.getInt("musics_count");
                                singer.musicsLikesCount = object.getInt("musics_likes_count");
                                singer.musicsPlaysCount= object.getInt("musics_plays_count");

                                singer.followersCount = object.getInt("followers_count");
                                singer.iFollow = object.getBoolean("IFollow");
                                singer.imageUrl = object.getString("UrlImage");

                                try
                                {
                                    String created = object.getString("created_at");
                                    String updated = object.getString("updated_at");
                                }
                                catch (JSONException e)
                                {
                                    e.printStackTrace();
                                }

                                G.mostPlayedSingers.add(singer);
                                isLoading = true;

                                Log.i("result0007", "get stutus=" + array.toString());
                            }

                            // On this path nothing is written back to the cache; only the adapter
                            // is notified.
                            mostPlayedAdapter.notifyDataSetChanged();


                            // A cached page chains to the monthly list the same way a fetched one
                            // does.
                            initMonthly(SingersFragment.this);

                            if (array.length()>8)
                            {
                                loadmore[0] = true;
                            }
                            else
                                loadmore[0] = false;
                        } catch (JSONException e) {

                            FileHelper.logError(e, "LOGError44555");
                        }
                    }
                }
            });
        }

    }
    /**
     * Loads one page of the followers list sorted by sortType and appends its rows to
     * G.followersSingers; page 1 clears the list first. It is the end of the chain and resets
     * needsReload.
     */
    public final void loadFollowers(String uri, int page, String sortType) throws IOException
    {

        final boolean[] loadmore = {false};

        G.alwaysTrue();

        int maxAgeSeconds = 12 * 60 * 60;

        final CacheStore cache = new CacheStore();
        // limit, sort and page go into the CacheStore; no sort_type is put here or sent with the
        // request.
        cache.put("limit", "30");
        cache.put("sort", sortType);
        cache.put("page", "" + page);
        cache.maxAgeSeconds = maxAgeSeconds;

        if (!cache.loadCache(uri)) {
            Log.i("cont0001", "2="+uri + " "+page);

            MultipartBody.Builder fb = new MultipartBody.Builder();
            fb.setType(MultipartBody.FORM);
            fb.addFormDataPart("token", G.accessToken);

            // The token is added straight to the form; the limit of 30, the sort field and the
            // page go through FileHelper.
            Request newRequest = FileHelper.buildRequest(uri, "POST",
                    FileHelper.addPage(FileHelper.addParams(fb, "limit", "30", "sort", sortType), "", page, fb, "page"));

            final Call call = G.httpClient.newCall(newRequest);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    FileHelper.handleFailure(call, e);
                    // The bar goes and followersPage steps back, so the next scroll to the end
                    // asks for this page again.
                    G.mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            followersProgress.setVisibility(View.GONE);
                            followersPage = page - 1;
                        }
                    });
                }

                @Override
                public void onResponse(Call call, final Response resp) throws IOException {
                    // The dialog is dismissed before the body is checked, as in the monthly load.
                    G.dismissLoadingDialog();
                    String responseData = resp.body().string();
                    Log.i("response24875", responseData);

                    // A body that fails parseResponse posts nothing, so the bar stays and
                    // needsReload keeps its value.
                    if (G.parseResponse(responseData)) {
                        G.mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {


                                    JSONArray array = new JSONObject(responseData).getJSONObject("result").getJSONArray("data");
                                    // Page 1 empties the list inside the Runnable, right before
                                    // its rows are added, so an earlier page-1 answer that arrives
                                    // later still replaces the list.
                                    if (page == 1) G.followersSingers.clear();
                                    for (int i = 0; i < array.length(); i++) {

                                        ItemDetails singer = new ItemDetails();
                                        JSONObject object = array.getJSONObject(i);

                                        singer.id = object.getInt("id");
                                        String name = object.getString("name");
                                        singer.name = object.getString("name_fa");
                                        String image = object.getString("image");
                                        singer.biography = object.getString("biography");
                                        singer.musicsCount = object.getInt("musics_count");
                                        singer.musicsLikesCount = object.getInt("musics_likes_count");
                                        singer.musicsPlaysCount= object.getInt("musics_plays_count");

                                        singer.followersCount = object.getInt("followers_count");
                                        singer.iFollow = object.getBoolean("IFollow");
                                        singer.imageUrl = object.getString("UrlImage");

                                        try
                                        {
                                            String created = object.getString("created_at");
                                            String updated = object.getString("updated_at");
                                        }
                                        catch (JSONException e)
                                        {
                                            e.printStackTrace();
                                        }

                                        G.followersSingers.add(singer);

                                        Log.i("result0007", "get stutus=" + array.toString());
                                    }

                                    // The bar is hidden only after all rows parsed; a row that
                                    // throws leaves it visible.
                                    followersProgress.setVisibility(View.GONE);

                                    followersAdapter.notifyDataSetChanged();
                                    // Saved after the adapter is notified, and only when every row
                                    // parsed.
                                    cache.saveData(System.currentTimeMillis(), responseData);
                                    if (array.length()>8)
                                    {
                                        loadmore[0] = true;
                                    }
                                    else
                                        loadmore[0] = false;
                                } catch (JSONException e) {
                                    FileHelper.logError(e, "LOGError44555");
                                }
                                // Outside the try, so needsReload is cleared even when a row
                                // threw, but not when parseResponse returned false.
                                needsReload = false;
                            }
                        });

                    }
                }
            });
        }
        else {
            // On a cache hit the dialog is dismissed before the stored body is checked.
            G.dismissLoadingDialog();
            final String responseData = cache.cachedData;
            Log.i("response24875", responseData);

            // The cached body is checked on the calling thread; only parsing and view work are
            // posted.
            if (G.parseResponse(responseData)) {
                G.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {


                            JSONArray array = new JSONObject(responseData).getJSONObject("result").getJSONArray("data");
                            if (page == 1) G.followersSingers.clear();
                            for (int i = 0; i < array.length(); i++) {

                                ItemDetails singer = new ItemDetails();
                                JSONObject object = array.getJSONObject(i);

                                singer.id = object.getInt("id");
                                String name = object.getString("name");
                                singer.name = object.getString("name_fa");
                                String image = object.getString("image");
                                singer.biography = object.getString("biography");
                                singer.musicsCount = object.getInt("musics_count");
                                singer.musicsLikesCount = object.getInt("musics_likes_count");
                                singer.musicsPlaysCount= object.getInt("musics_plays_count");

                                singer.followersCount = object.getInt("followers_count");
                                singer.iFollow = object.getBoolean("IFollow");
                                singer.imageUrl = object.getString("UrlImage");

                                try
                                {
                                    String created = object.getString("created_at");
                                    String updated = object.getString("updated_at");
                                }
                                catch (JSONException e)
                                {
                                    e.printStackTrace();
                                }

                                G.followersSingers.add(singer);

                                Log.i("result0007", "get stutus=" + array.toString());
                            }

                            // On this path nothing is written back to the cache; the bar hides and
                            // the adapter is notified.
                            followersProgress.setVisibility(View.GONE);
                            followersAdapter.notifyDataSetChanged();
                            if (array.length()>8)
                            {
                                loadmore[0] = true;
                            }
                            else
                                loadmore[0] = false;
                        } catch (JSONException e) {
                            FileHelper.logError(e, "LOGError44555");
                        }

                    }
                });

            }
            // On a cache hit needsReload is cleared at once, before the posted Runnable runs and
            // even when parseResponse returned false.
            needsReload = false;
        }
    }

    /**
     * First link of the chain: loads the slider rows sorted by in_slider_order DESC into a fresh
     * pager adapter and G.sliderSingers, then calls initMostPlayed. onCreateView calls it with
     * page 1.
     */
    public final void loadSliders(String uri, int page) throws IOException
    {

        final boolean[] loadmore = {false};

        G.alwaysTrue();

        int maxAgeSeconds = 12 * 60 * 60;

        final CacheStore cache = new CacheStore();
        // No limit is put or sent here, unlike the list loads; the request carries sort,
        // sort_type, page and the token.
        cache.put("sort", "in_slider_order");
        cache.put("sort_type", "DESC");

        cache.put("page", "" + page);
        // The only load that gives its CacheStore a tag.
        cache.tag = "response5822434";
        cache.maxAgeSeconds = maxAgeSeconds;
        if (!cache.loadCache(uri)) {

            MultipartBody.Builder fb = new MultipartBody.Builder();
            fb.setType(MultipartBody.FORM);
            // Only the token is added straight to the form; sort, DESC and the page go through
            // FileHelper.
            fb.addFormDataPart("token", G.accessToken);

            Request newRequest = FileHelper.buildRequest(uri, "POST",
                    FileHelper.addPage(FileHelper.addParams(fb, "sort", "in_slider_order", "sort_type", "DESC"), "", page, fb, "page"));

            final Call call = G.httpClient.newCall(newRequest);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // A failed slider request only logs and hands off to handleFailure; nothing is
                    // posted, so the chain stops and the lists below are not set up.
                    Log.i("cont000", "controler endf");
                    FileHelper.handleFailure(call, e);
                }

                @Override
                public void onResponse(Call call, final Response resp) throws IOException {
                    Log.i("cont000", "controler endS");
                    G.dismissLoadingDialog();
                    String responseData = resp.body().string();

                    // A body that fails parseResponse is neither logged nor posted, and the chain
                    // stops as on failure.
                    if (G.parseResponse(responseData)) {
                        Log.i("response5822434", responseData);
                        G.mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {


                                    JSONArray array = new JSONObject(responseData).getJSONObject("result").getJSONArray("data");
                                    // A new adapter per load; the pager gets it only after the
                                    // loop, so a row that throws leaves the old adapter on the
                                    // pager.
                                    sliderAdapter = new ItemCardPagerAdapter();
                                    for (int i = 0; i < array.length(); i++) {

                                        ItemDetails singer = new ItemDetails();
                                        JSONObject object = array.getJSONObject(i);

                                        singer.id = object.getInt("id");
                                        String name = object.getString("name");
                                        singer.name = object.getString("name_fa");
                                        String image = object.getString("image");
                                        singer.biography = object.getString("biography");
                                        singer.musicsCount = object.getInt("musics_count");
                                        singer.musicsLikesCount = object.getInt("musics_likes_count");
                                        singer.musicsPlaysCount = object.getInt("musics_plays_count");

                                        singer.followersCount = object.getInt("followers_count");
                                        singer.iFollow = object.getBoolean("IFollow");
                                        singer.imageUrl = object.getString("UrlImage");

                                        try {
                                            String created = object.getString("created_at");
                                            String updated = object.getString("updated_at");
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        // One empty slot in cardViews per item, so on this fresh
                                        // adapter cardViews and items stay the same length.
                                        sliderAdapter.cardViews.add(null);
                                        sliderAdapter.items.add(singer);
                                        // The same rows also go into G.sliderSingers, which
                                        // onCreateView empties before this load.
                                        G.sliderSingers.add(singer);


                                        Log.i("result0007", "get stutus=" + array.toString());
                                    }


                                    // Saved only after every row parsed, so a page with a bad row
                                    // is fetched again next time.
                                    cache.saveData(System.currentTimeMillis(), responseData);
                                    sliderPager.setAdapter(sliderAdapter);
                                    // ViewPager keeps two pages on each side of the current one
                                    // alive instead of the default one.
                                    sliderPager.setOffscreenPageLimit(2);
                                    // The start position is whatever getCount returns; ViewPager
                                    // moves a position past the end back to the last page, so with
                                    // five items and a getCount of five it opens on index 4.
                                    sliderPager.setCurrentItem(sliderAdapter.getCount());
                                    // The most-played list starts only after the slider is on
                                    // screen, so a slider failure leaves every list empty.
                                    initMostPlayed(SingersFragment.this);
                                    if (array.length() > 8) {
                                        loadmore[0] = true;
                                    } else
                                        loadmore[0] = false;
                                } catch (JSONException e) {
                                    FileHelper.logError(e, "response58224");
                                }
                            }
                        });

                    }
                }
            });
        }
        else
        {
            // On a cache hit the dialog is dismissed before the stored body is checked.
            G.dismissLoadingDialog();
            final String responseData = cache.cachedData;

            // The cached body is checked on the calling thread; a body that fails stops the chain
            // here.
            if (G.parseResponse(responseData)){
                FileHelper.logData("cache", responseData, "response58224342");


                G.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONArray array = new JSONObject(responseData).getJSONObject("result").getJSONArray("data");
                            sliderAdapter = new ItemCardPagerAdapter();
                            for (int i = 0; i < array.length(); i++) {

                                ItemDetails singer = new ItemDetails();
                                JSONObject object = array.getJSONObject(i);

                                singer.id = object.getInt("id");
                                String name = object.getString("name");
                                singer.name = object.getString("name_fa");
                                String image = object.getString("image");
                                singer.biography = object.getString("biography");
                                singer.musicsCount = object.getInt("musics_count");
                                singer.musicsLikesCount = object.getInt("musics_likes_count");
                                singer.musicsPlaysCount = object.getInt("musics_plays_count");

                                singer.followersCount = object.getInt("followers_count");
                                singer.iFollow = object.getBoolean("IFollow");
                                singer.imageUrl = object.getString("UrlImage");

                                try {
                                    String created = object.getString("created_at");
                                    String updated = object.getString("updated_at");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                sliderAdapter.cardViews.add(null);
                                sliderAdapter.items.add(singer);
                                G.sliderSingers.add(singer);


                                Log.i("result0007", "get stutus=" + array.toString());
                            }

                            // On this path nothing is written back to the cache; the pager gets
                            // its adapter straight after the loop.
                            sliderPager.setAdapter(sliderAdapter);
                            sliderPager.setOffscreenPageLimit(2);
                            sliderPager.setCurrentItem(sliderAdapter.getCount());
                            // A cached slider page starts the most-played list the same way a
                            // fetched one does.
                            initMostPlayed(SingersFragment.this);
                            if (array.length() > 8) {
                                loadmore[0] = true;
                            } else
                                loadmore[0] = false;
                        } catch (JSONException e) {
                            // A bad row lands here and skips initMostPlayed, so the three lists
                            // are not set up from this load.
                            FileHelper.logError(e, "response58224");
                        }

                    }
                });
            }

        }

    }



}
