/*
 * Builds the home screen and fills its rows through a fixed chain of loads. onResume clears shared
 * lists and calls loadSliders. Once the slider answer is handled on G.mainHandler, it starts the
 * news, top-news and top-musics rows. Top musics then starts albums, albums starts singers,
 * singers starts the vertical music list, and that list may send the saved-musics request. Each
 * row loader first tries a CacheStore entry with a 12-hour age limit and otherwise sends a
 * multipart POST, then parses result.data into model objects appended to a list held in G. Those
 * static lists are shared with the adapters built here and with onResume, which clears some of
 * them.
 */
package app.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.liaoinstan.springview.widget.SpringView;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.adapter.AvatarListAdapter;
import app.adapter.CarListAdapter;
import app.adapter.CompareListAdapter;
import app.adapter.FeedCardPagerAdapter;
import app.adapter.MediaListAdapter;
import app.adapter.TrackListAdapter;
import app.adapter.TrimListAdapter;
import app.cache.CacheStore;
import app.cache.CardElevationListener;
import app.cache.DownloadTask;
import app.cache.FileDownloader;
import app.model.ItemDetails;
import app.model.RecordInfo;
import app.model.Song;
import app.model.TrackInfo;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.MultipartBody;
import project.controller.R;
import project.controller.activitys.HomeActivity;
import project.controller.main_app.G;
import app.util.FileHelper;

/**
 * Fragment whose view fields are bound in onCreateView and then filled by loaders that do their
 * list and view work in tasks posted to G.mainHandler. The static starters reach these fields
 * through the fragment instance passed to them, and the instance loaders reach them through
 * HomeFragment.this.
 */
public class HomeFragment extends BaseNavFragment {
    public ViewPager viewPager;
    /**
     * Each recycler is bound in onCreateView and gets its layout manager and adapter from the
     * matching static load method, not at binding time.
     */
    public RecyclerView newsRecycler;
    public RecyclerView topNewsRecycler;
    public RecyclerView musicsRecycler;
    public ImageView searchButton;
    public ImageView singersButton;
    public ImageView newsButton;
    public ImageView musicButton;
    public RecyclerView topMusicRecycler;

    /**
     * Replaced on every slider parse. cardViews gets one null per added item, so it always has the
     * same length as items after a load.
     */
    public FeedCardPagerAdapter pageAdapter;
    /**
     * Rebuilt once per slider entry, and only the instance from the last entry becomes the page
     * transformer. With an empty data array it keeps its earlier value, which is null before the
     * first slider load.
     */
    public CardElevationListener cardElevationListener;
    public RecyclerView singersRecycler;
    public RecyclerView albumsRecycler;
    public SpringView refreshLayout;
    public ImageView menuButton;

    @Override
    public void onResume() {
        // G.fragmentBackStack is emptied each time this fragment resumes, whatever screen added
        // entries to it.
        if (G.fragmentBackStack != null) {
            G.fragmentBackStack.clear();
        }
        // G.topNews is emptied here and refilled only when the slider load reaches loadTopNews.
        // The row can therefore sit empty while the slider request is in flight, and it stays
        // empty if that answer is rejected.
        if (G.topNews != null) {
            G.topNews.clear();
            // The top-news row still shows this list until it is reloaded, so it is told.
            if (topNewsRecycler != null && topNewsRecycler.getAdapter() != null) {
                topNewsRecycler.getAdapter().notifyDataSetChanged();
            }
        }
        // Set on every resume, before the slider load below starts the chain that refills the
        // rows.
        G.currentFragment = this;
        super.onResume();
        Log.i("onresumHome00", "onresumHome");

        // Any NullPointerException from clearing G.homeSliderTracks or from starting the slider load is
        // swallowed here. The menu item below is disabled either way.
        try {
            if (G.homeSliderTracks != null) G.homeSliderTracks.clear();
            try {
                // Entry point of the whole home load chain. The sliders' parse task calls
                // loadNews, loadTopNews and loadTopMusics, and each later row starts from an
                // earlier one. A slider answer that G.parseResponse rejects, or a failed slider
                // request, therefore leaves every row unloaded.
                loadSliders("https://musicapp.example/api/sliders/home/list");
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (NullPointerException e) {

        }
        HomeActivity.homeTabItem.setClickable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // All views are looked up before any listener is attached. The loaders started from
        // onResume use these fields, and onResume runs after onCreateView in the fragment
        // lifecycle.
        viewPager = view.findViewById(R.id.viewPager);
        musicsRecycler = view.findViewById(R.id.musicsRecycler);
        topMusicRecycler = view.findViewById(R.id.topMusicRecycler);
        singersRecycler = view.findViewById(R.id.singersRecycler);
        albumsRecycler = view.findViewById(R.id.albumsRecycler);
        newsRecycler = view.findViewById(R.id.newsRecycler);
        topNewsRecycler = view.findViewById(R.id.topNewsRecycler);
        musicButton = view.findViewById(R.id.musicButton);
        searchButton = view.findViewById(R.id.searchButton);
        singersButton = view.findViewById(R.id.singersButton);
        newsButton = view.findViewById(R.id.newsButton);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        menuButton = view.findViewById(R.id.menuButton);
        // Each listener object gets a reference to this fragment. The pairing of button to
        // listener is fixed here.
        menuButton.setOnClickListener(new HomeClickListener(this));
        refreshLayout.setListener(new SliderRefreshListener(this));
        singersButton.setOnClickListener(new ExitGuardClickListener(this));
        searchButton.setOnClickListener(new SingersOpenClickListener(this));
        musicButton.setOnClickListener(new OpenSecondaryClickListener(this));
        newsButton.setOnClickListener(new OpenFragmentClickListener(this));

        // A native ad slot is filled only when its G flag equals exactly 1. Any other value leaves
        // that slot alone.
        if (G.adUnderHomeSlider == 1) {
            new G().loadNativeAd(view, "YOUR_NATIVE_AD_UNIT_ID", R.id.nativeAdHome);
        }

        if (G.adUnderHomeSingers == 1) {
            new G().loadNativeAd(view, "YOUR_FULL_NATIVE_AD_UNIT_ID", R.id.fullNativeAdHome);
        }

        // A view receives key events through an OnKeyListener only while it has focus. It is
        // therefore made focusable in touch mode and given focus before BackKeyListener is
        // attached.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new BackKeyListener(this));

        return view;

    }

    @Override
    public void onDestroy() {
        Log.i("home0f", "Distroy");
        super.onDestroy();
    }


    /**
     * Trims a download directory. Files not in G.keptTrackFiles are deleted once they are older
     * than three days. If the remaining total is still over 10 MiB, the single largest file that
     * is not in keptTrackFiles is deleted. At most one file is removed for size on each call.
     */
    public static void cleanDirectory(String directoryName) {
        // Total in bytes of the files still present this pass, meaning kept-list files plus
        // unexpired others. An expired file that reaches the continue is left out of the total
        // whether or not its delete succeeded.
        Long size = 0L;
        LinkedHashMap<String, Integer> linkedHashMap;
        try {
            HashMap<String, Integer> sortedMap = new HashMap();
            Log.d("Files", "Path: " + directoryName);
            File directory = new File(directoryName);
            // File.listFiles returns null when the path is not a directory or cannot be read.
            // fList.length then throws NullPointerException, and the catch below turns that into
            // an early return with nothing deleted.
            File[] fList = directory.listFiles();
            Log.d("Files", "Size: " + fList.length);

            Integer fileSize;
            size = 0L;

            long currentTimeMillis = 0;
            for (int i = 0; i < fList.length; i++) {


                Log.i("Files00", "FileName:" + fList[i].getName());
                Log.d("Files00", "sizeFile:" + fList[i].length() / 1048576 * 10 / 10);

                // Integer division truncates to whole MiB before the cast, and the multiply and
                // divide by 10 keep that whole number. A 2.7 MiB file is stored as 2, and anything
                // under 1 MiB as 0, so small files tie at 0 in the sort.
                fileSize = (int) (fList[i].length() / 1048576 * 10 / 10);

                String file = fList[i].getName();

                // Names in G.keptTrackFiles are never deleted by age and never chosen for the size
                // trim. Their bytes still count toward the directory total.
                if (!G.keptTrackFiles.contains(file)) {

                    Date lastModified = new Date(fList[i].lastModified());
                    Date date = Calendar.getInstance().getTime();
                    Log.i("Files000", "date:" + lastModified.toString());
                    Log.d("Files000", "date:" + date.toString());

                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(lastModified);
                    Long currentTimefile = calendar.getTimeInMillis();
                    long currentTimeMillisCalendar = System.currentTimeMillis();
                    Log.d("Files0000", "currentTimefile:" + currentTimefile);
                    Log.i("Files0000", "currentTimeMillis:" + currentTimeMillisCalendar);

                    // Age in milliseconds. A file whose modification time lies in the future gets
                    // a negative age and is kept.
                    currentTimeMillis = currentTimeMillisCalendar - currentTimefile;
                    Log.v("Files0000", "currentTimeResult:" + currentTimeMillis);

                    // 3 × 24 × 3600 × 1000 = 259200000 ms. A file exactly that old is kept; one a
                    // millisecond older is deleted.
                    if (currentTimeMillis > (long) 259200000) {
                        Log.e("Files0000", "file:1");
                        if (fList[i].delete()) {
                            Log.e("Files0000", "file:" + fList[i].getPath());
                        }
                        // expired files are neither sorted nor counted
                        continue;
                    }
                    sortedMap.put(fList[i].getName(), fileSize);
                }
                size = size + fList[i].length();

            }

            // sortByValue returns a LinkedHashMap ordered by ascending size. That lets the cast
            // below succeed and makes the last entry the largest candidate.
            sortedMap = sortByValue(sortedMap);
            System.out.println("After Sorting:");
            linkedHashMap = (LinkedHashMap) sortedMap;
        } catch (NullPointerException e) {
            e.printStackTrace();
            return;
        }
        try {
            Set set = linkedHashMap.entrySet();
            Iterator iterator = set.iterator();
            String lastkey = "";
            // Walks every entry only to keep the last key, the candidate with the largest
            // whole-MiB size. Among equal sizes the stable sort keeps the HashMap's iteration
            // order, so which tied file comes last is not decided by name or age.
            while (iterator.hasNext()) {
                Map.Entry mentry = (Map.Entry) iterator.next();

                Log.e("Files00", mentry.getKey() + ": " + mentry.getValue());
                lastkey = mentry.getKey().toString();
            }

            Log.v("Files00", "sizeDriectory:" + (size / 1048576));
            Log.i("Files00", "lastky:" + lastkey);
            // Compares whole MiB: a total of 10.9 MiB gives 10 and deletes nothing, while 11 MiB
            // gives 11 and removes one file. Kept-list files count toward the total, so they can
            // trigger the trim even though they are never the file chosen.
            if (size / 1048576 > 10) {

                // Joins the listed name onto the scanned directory with a slash, so the deletion
                // targets a file from the same listing.
                File file = new File(directoryName + "/" + lastkey);
                Log.i("Files00", "patch File Deleted:" + directoryName + "/" + lastkey);
                if (file.delete()) {
                    Log.e("Files00", "patch File Deleted:" + directoryName + "/" + lastkey);
                }
            }
        } catch (NullPointerException e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Requests up to 10000 saved musics on page 1, newest id first, and hands the answer to
     * SavedMusicsCallback. OkHttp runs that callback on its own thread after enqueue returns. The
     * method is static and needs no fragment instance.
     */
    public static void postSavedMusics(String url) throws IOException {
        Log.i("response5353", url);
        // One-element array, so code inside a callback can write the flag. A captured local in
        // Java must be effectively final.
        final boolean[] hasMore = {false};
        G.alwaysTrue();

        MultipartBody.Builder form = new MultipartBody.Builder();
        form.setType(MultipartBody.FORM);
        form.addFormDataPart("token", G.accessToken);
        form.addFormDataPart("limit", "10000");
        form.addFormDataPart("sort", "id");
        form.addFormDataPart("sort_type", "DESC");
        form.addFormDataPart("page", "1");

        Request request = FileHelper.buildRequest(url, "POST", form.build());
        final Call call = G.httpClient.newCall(request);

        SavedMusicsCallback callback = new SavedMusicsCallback(hasMore);
        call.enqueue(callback);

    }


    /**
     * Starts the news row. G.newsItems is cleared first and passed to the new adapter, so the row
     * starts empty and shows only what loadNewsPage appends.
     */
    public static void loadNews(HomeFragment fragment) {

        if (G.newsItems != null) G.newsItems.clear();
        AppCompatActivity activity = G.activeActivity;
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        fragment.newsRecycler.setLayoutManager(layoutManager);
        MediaListAdapter adapter = new MediaListAdapter(G.newsItems);
        fragment.newsRecycler.setAdapter(adapter);
        try {
            // Always page 1. Network errors for the enqueued call arrive in onFailure, not in this
            // catch.
            fragment.loadNewsPage("https://musicapp.example/api/news/list", adapter, 1);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Fills the news row from a cached response when loadCache finds one, otherwise from a POST
     * request. Both paths parse the same fields, append to G.newsItems and notify the adapter
     * from a task posted to G.mainHandler.
     */
    public final void loadNewsPage(String url, final MediaListAdapter adapter, int page) throws IOException {
        // Set to true when a page holds more than 8 entries: 9 or 10 entries give true, 8 or fewer
        // give false.
        final boolean[] hasMore = {false};
        G.alwaysTrue();
        CacheStore cache = new CacheStore();
        // The cache receives the same limit, sort, sort_type and page values that the request form
        // below carries.
        cache.put("limit", "10");
        cache.put("sort", "id");
        cache.put("sort_type", "DESC");
        cache.put("page", "" + page);

        // 43200 seconds is 12 hours. It is stored on this CacheStore before loadCache runs.
        cache.maxAgeSeconds = 43200L;

        // On a hit, cachedData holds the stored answer and no request is sent. This path never
        // calls saveData, so only network answers are written to the cache.
        if (cache.loadCache(url)) {
            // a cached response is available, use it instead of a request
            G.dismissLoadingDialog();

            final String cached = cache.cachedData;

            // parseResponse gates both paths. When it returns false, nothing is parsed, the list
            // is untouched and the adapter is not notified.
            if (G.parseResponse(cached)) {
                FileHelper.logData("cache", cached, "response5324555");
                // Parsing and list changes run in a task posted to G.mainHandler. In both the
                // cache and the network path, G.newsItems and the adapter are therefore touched
                // from that handler's thread.
                G.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {

                            JSONArray data = new JSONObject(cached).getJSONObject("result").getJSONArray("data");
                            for (int i = 0; i < data.length(); i++) {
                                // Checked before each entry. Once the row's adapter reports 10
                                // items, run returns at once and skips notifyDataSetChanged and
                                // the hasMore update below.
                                if (newsRecycler.getAdapter().getItemCount() == 10) return;
                                Song song = new Song();
                                JSONObject entry = data.getJSONObject(i);
                                song.id = entry.getInt("id");
                                song.title = entry.getString("title");
                                song.content = entry.getString("content");
                                // The value is read and discarded, so an entry without an image
                                // key still throws JSONException and ends the parse of the whole
                                // page.
                                entry.getString("image");
                                song.imageUrl = entry.getString("UrlImage");
                                song.likesCount = entry.getInt("likes_count");
                                song.commentsCount = entry.getInt("comments_count");
                                song.liked = entry.getBoolean("ILiked");
                                // Only these two timestamps are optional. A missing one is
                                // printed, and the entry is still added.
                                try {
                                    entry.getString("created_at");
                                    entry.getString("updated_at");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                G.newsItems.add(song);

                                Log.i("result0007", "get stutus=" + data);
                            }


                            // Runs once after the loop, so the row redraws only when every entry
                            // parsed. A JSONException midway leaves the songs added so far in
                            // G.newsItems with no notify from this task.
                            adapter.notifyDataSetChanged();

                            if (data.length() > 8) {
                                hasMore[0] = true;
                            } else {
                                hasMore[0] = false;
                            }

                        } catch (JSONException e) {
                            FileHelper.logError(e, "LOGError44558");


                        }
                    }
                });
            }


        } else {


            // Built only on the network path. Token and limit go in directly, and the remaining
            // fields are added in the next statement.
            MultipartBody.Builder form = new MultipartBody.Builder();
            form.setType(MultipartBody.FORM);
            form.addFormDataPart("token", G.accessToken);
            form.addFormDataPart("limit", "10");
            // The form carries token and limit, sort id and sort_type DESC through addParams, and
            // the page number through addPage.
            Request request = FileHelper.buildRequest(url, "POST", FileHelper.addPage(FileHelper.addParams(form, "sort", "id", "sort_type", "DESC"), "", page, form, "page"));
            final Call call = G.httpClient.newCall(request);
            // OkHttp calls these methods on its own background thread. For that reason the parsing
            // below is posted to G.mainHandler instead of running here.
            Callback callback = new Callback() {
                /** Callback for when an HTTP request fails. */
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.i("cont000", "controler endf");
                    // Failure handling is left entirely to FileHelper.handleFailure. This row gets
                    // no retry from here.
                    FileHelper.handleFailure(call, e);


                }

                /** Callback for when an HTTP request succeeds. */
                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    Log.i("cont000", "controler endS");
                    // The dialog is dismissed before the body is checked, so it closes even when
                    // parseResponse rejects the answer.
                    G.dismissLoadingDialog();
                    // An OkHttp response body can be consumed only once. It is read here into a
                    // final local that the posted task captures.
                    final String body = response.body().string();
                    if (G.parseResponse(body)) {
                        Log.i("response5324555", body);
                        G.mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {

                                    JSONArray data = new JSONObject(body).getJSONObject("result").getJSONArray("data");
                                    for (int i = 0; i < data.length(); i++) {
                                        if (newsRecycler.getAdapter().getItemCount() == 10) return;
                                        Song song = new Song();
                                        JSONObject entry = data.getJSONObject(i);
                                        song.id = entry.getInt("id");
                                        song.title = entry.getString("title");
                                        song.content = entry.getString("content");
                                        entry.getString("image");
                                        song.imageUrl = entry.getString("UrlImage");
                                        song.likesCount = entry.getInt("likes_count");
                                        song.commentsCount = entry.getInt("comments_count");
                                        song.liked = entry.getBoolean("ILiked");
                                        try {
                                            entry.getString("created_at");
                                            entry.getString("updated_at");
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        G.newsItems.add(song);

                                        Log.i("result0007", "get stutus=" + data);
                                    }
                                    // Saved only after every entry parsed, inside the try, so an
                                    // answer that fails to parse is not cached. The 10-item early
                                    // return above also skips this save.
                                    cache.saveData(System.currentTimeMillis(), body);


                                    adapter.notifyDataSetChanged();

                                    if (data.length() > 8) {
                                        hasMore[0] = true;
                                    } else {
                                        hasMore[0] = false;
                                    }

                                } catch (JSONException e) {
                                    FileHelper.logError(e, "LOGError44558");


                                }
                            }
                        });
                    }
                }
            };
            call.enqueue(callback);
        }


    }

    /**
     * Starts the top-news row. It uses G.topNews, the same list onResume clears.
     */
    public static void loadTopNews(HomeFragment fragment) {

        if (G.topNews != null) G.topNews.clear();
        AppCompatActivity activity = G.activeActivity;
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        fragment.topNewsRecycler.setLayoutManager(layoutManager);
        TrimListAdapter adapter = new TrimListAdapter(G.topNews);
        fragment.topNewsRecycler.setAdapter(adapter);
        try {
            // The network answer for this URL is handled by ListCallback and ListParseTask instead
            // of an inline callback. The cache answer is parsed inline in loadTopNewsPage.
            fragment.loadTopNewsPage("https://musicapp.example/api/news/list/get_tops", adapter, 1);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Same flow as loadNewsPage, but sorted by in_slider_order and with no 10-item cap in the
     * parse loop. Its network path is delegated to ListCallback, which carries the cache so that
     * ListParseTask can save the body.
     */
    public final void loadTopNewsPage(String url, final TrimListAdapter adapter, int page) throws IOException {
        final boolean[] hasMore = {false};
        G.alwaysTrue();
        // final because ListCallback stores it, and the later network parse calls saveData on it.
        final CacheStore cache = new CacheStore();
        cache.put("limit", "10");
        cache.put("sort_type", "DESC");
        cache.put("sort", "in_slider_order");
        cache.put("page", "" + page);

        cache.maxAgeSeconds = 43200L;

        if (cache.loadCache(url)) {
            // a cached response is available, use it instead of a request
            G.dismissLoadingDialog();

            final String cached = cache.cachedData;

            if (G.parseResponse(cached)) {
                FileHelper.logData("cache", cached, "response5324");
                G.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {

                        // The cache path clears G.topNews before refilling it. The network path
                        // in ListParseTask appends without clearing.
                        G.topNews.clear();
                        try {


                            JSONArray data = new JSONObject(cached).getJSONObject("result").getJSONArray("data");
                            for (int i = 0; i < data.length(); i++) {

                                Song song = new Song();
                                JSONObject entry = data.getJSONObject(i);
                                song.id = entry.getInt("id");
                                song.title = entry.getString("title");
                                song.content = entry.getString("content");
                                entry.getString("image");
                                song.imageUrl = entry.getString("UrlImage");
                                song.likesCount = entry.getInt("likes_count");
                                song.commentsCount = entry.getInt("comments_count");
                                song.liked = entry.getBoolean("ILiked");
                                // Reads likes_count again into the same field. The result equals
                                // the assignment a few lines above.
                                song.likesCount = entry.getInt("likes_count");
                                try {
                                    entry.getString("created_at");
                                    entry.getString("updated_at");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                G.topNews.add(song);

                                Log.i("result0007", "get stutus=" + data);
                            }


                            adapter.notifyDataSetChanged();

                            if (data.length() > 8) {
                                hasMore[0] = true;
                            } else {
                                hasMore[0] = false;
                            }

                        } catch (JSONException e) {
                            FileHelper.logError(e, "LOGError44558");


                        }
                    }
                });
            }


        } else {


            MultipartBody.Builder form = new MultipartBody.Builder();
            form.setType(MultipartBody.FORM);
            form.addFormDataPart("token", G.accessToken);
            form.addFormDataPart("limit", "10");
            Request request = FileHelper.buildRequest(url, "POST", FileHelper.addPage(FileHelper.addParams(form, "sort", "in_slider_order", "sort_type", "DESC"), "", page, form, "page"));
            final Call call = G.httpClient.newCall(request);
            // The callback gets this fragment, the cache, the adapter and the hasMore array.
            // ListParseTask later appends to G.topNews, calls saveData and notifies the adapter.
            Callback callback = new ListCallback(this, cache, adapter, hasMore);
            call.enqueue(callback);
        }


    }

    /**
     * Starts the top-musics row over G.homeTopTracks. When its page has been handled, the albums row is
     * started.
     */
    public static void loadTopMusics(HomeFragment fragment) {

        if (G.homeTopTracks != null) G.homeTopTracks.clear();
        AppCompatActivity activity = G.activeActivity;
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        fragment.topMusicRecycler.setLayoutManager(layoutManager);
        CompareListAdapter adapter = new CompareListAdapter(G.homeTopTracks);
        fragment.topMusicRecycler.setAdapter(adapter);
        try {
            // When this row's parse task finishes without an early return, it calls loadAlbums.
            // Albums, singers and the music list are all started from here.
            fragment.loadTopMusicsPage("https://musicapp.example/api/musics/list/get_tops", adapter, 1);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Both paths call loadAlbums after the parse try/catch, so a JSONException still lets the
     * chain go on. The 10-item early return, however, leaves run before reaching loadAlbums.
     */
    public final void loadTopMusicsPage(String url, final CompareListAdapter adapter, int page) throws IOException {
        FileHelper.logData("", url, "xccc000");
        final boolean[] hasMore = {false};
        G.alwaysTrue();
        final CacheStore cache = new CacheStore();
        cache.put("limit", "10");
        cache.put("sort", "id");
        cache.put("sort_type", "DESC");
        cache.put("page", "" + page);

        cache.maxAgeSeconds = 43200L;

        if (cache.loadCache(url)) {
            // a cached response is available, use it instead of a request
            G.dismissLoadingDialog();

            final String cached = cache.cachedData;

            if (G.parseResponse(cached)) {
                FileHelper.logData("cache", cached, "response584278");
                G.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {

                            JSONArray data = new JSONObject(cached).getJSONObject("result").getJSONArray("data");
                            for (int i = 0; i < data.length(); i++) {
                                // A return here exits run before notifyDataSetChanged and before
                                // loadAlbums at its end. When the adapter already reports 10 items
                                // at this point, this task does not start the albums row.
                                if (topMusicRecycler.getAdapter().getItemCount() == 10) return;
                                TrackInfo track = new TrackInfo();
                                JSONObject singerInfo;
                                JSONObject entry = null;
                                // entries may wrap the music in a reference object
                                try {
                                    // If singers_musics_reference is missing or is not an object,
                                    // getJSONObject throws and the entry itself is used. The
                                    // fallback read can also throw, and the outer catch then ends
                                    // the whole parse.
                                    entry = data.getJSONObject(i).getJSONObject("singers_musics_reference");
                                } catch (JSONException e) {
                                    entry = data.getJSONObject(i);
                                }

                                track.id = entry.getInt("id");
                                entry.getString("name");
                                track.name = entry.getString("name_fa");
                                entry.getString("image");
                                track.lyric = entry.getString("lyric");
                                // Reads the key spelled downoad_links. An entry without that exact
                                // key throws, and the parse ends.
                                track.downloadLink = entry.getString("downoad_links");
                                track.likesCount = entry.getInt("likes_count");
                                entry.getInt("comments_count");
                                entry.getInt("plays_count");
                                entry.getInt("album_id");
                                // singerId is overwritten further down with singer_info's id. This
                                // read only requires singer_id to be present as an int.
                                track.singerId = entry.getInt("singer_id");
                                track.liked = entry.getBoolean("ILiked");
                                track.saved = entry.getBoolean("ISaved");
                                try {
                                    // Timestamps are read as ints here, while the news rows read
                                    // them as strings. A non-numeric value lands in the catch, and
                                    // the track is still added.
                                    entry.getInt("created_at");
                                    entry.getInt("updated_at");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                track.imageUrl = entry.getString("UrlImage");
                                // singer_info must be an object with name_fa and id. Without it
                                // the entry throws, and the parse stops at that track.
                                singerInfo = entry.getJSONObject("singer_info");
                                track.singerName = singerInfo.getString("name_fa");
                                track.singerId = singerInfo.getInt("id");


                                G.homeTopTracks.add(track);

                                Log.i("result0007", "get stutus=" + data);
                            }


                            adapter.notifyDataSetChanged();

                            if (data.length() > 8) {
                                hasMore[0] = true;
                            } else {
                                hasMore[0] = false;
                            }

                        } catch (JSONException e) {
                            FileHelper.logError(e, "response58426");


                        }
                        // Runs after the catch, so the albums row starts even when this page
                        // failed to parse, as long as no early return happened.
                        loadAlbums(HomeFragment.this);
                    }
                });
            }


        } else {


            MultipartBody.Builder form = new MultipartBody.Builder();
            form.setType(MultipartBody.FORM);
            form.addFormDataPart("token", G.accessToken);
            form.addFormDataPart("limit", "10");
            Request request = FileHelper.buildRequest(url, "POST", FileHelper.addPage(FileHelper.addParams(form, "sort", "id", "sort_type", "DESC"), "", page, form, "page"));
            final Call call = G.httpClient.newCall(request);
            Callback callback = new Callback() {
                /** Callback for when an HTTP request fails. */
                @Override
                public void onFailure(Call call, IOException e) {

                    Log.i("xccc000", "000" + e.toString());

                    FileHelper.handleFailure(call, e);
                }

                /** Callback for when an HTTP request succeeds. */
                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    G.dismissLoadingDialog();
                    // Read once into a final local, which the posted task captures.
                    final String body = response.body().string();
                    Log.i("xccc000", "000" + body);

                    if (G.parseResponse(body)) {
                        Log.i("response584278", body);
                        G.mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {

                                    JSONArray data = new JSONObject(body).getJSONObject("result").getJSONArray("data");
                                    for (int i = 0; i < data.length(); i++) {
                                        if (topMusicRecycler.getAdapter().getItemCount() == 10) return;
                                        TrackInfo track = new TrackInfo();
                                        JSONObject singerInfo;
                                        JSONObject entry = null;
                                        // entries may wrap the music in a reference object
                                        try {
                                            entry = data.getJSONObject(i).getJSONObject("singers_musics_reference");
                                        } catch (JSONException e) {
                                            entry = data.getJSONObject(i);
                                        }

                                        track.id = entry.getInt("id");
                                        entry.getString("name");
                                        track.name = entry.getString("name_fa");
                                        entry.getString("image");
                                        track.lyric = entry.getString("lyric");
                                        track.downloadLink = entry.getString("downoad_links");
                                        track.likesCount = entry.getInt("likes_count");
                                        entry.getInt("comments_count");
                                        entry.getInt("plays_count");
                                        entry.getInt("album_id");
                                        track.singerId = entry.getInt("singer_id");
                                        track.liked = entry.getBoolean("ILiked");
                                        track.saved = entry.getBoolean("ISaved");
                                        try {
                                            entry.getInt("created_at");
                                            entry.getInt("updated_at");
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        track.imageUrl = entry.getString("UrlImage");
                                        singerInfo = entry.getJSONObject("singer_info");
                                        track.singerName = singerInfo.getString("name_fa");
                                        // Last write wins: singerId ends up as singer_info's id, not
                                        // the singer_id read earlier.
                                        track.singerId = singerInfo.getInt("id");


                                        G.homeTopTracks.add(track);

                                        Log.i("result0007", "get stutus=" + data);
                                    }
                                    // Only a network answer whose every track parsed reaches this
                                    // save. The cache path above never writes.
                                    cache.saveData(System.currentTimeMillis(), body);


                                    adapter.notifyDataSetChanged();

                                    if (data.length() > 8) {
                                        hasMore[0] = true;
                                    } else {
                                        hasMore[0] = false;
                                    }


                                } catch (JSONException e) {
                                    FileHelper.logError(e, "response58426");


                                }
                                loadAlbums(HomeFragment.this);
                            }
                        });
                    }
                }
            };
            call.enqueue(callback);
        }


    }

    /**
     * Starts the vertical music list over G.homeLatestTracks. It is the only row that uses the default
     * vertical LinearLayoutManager.
     */
    public static void loadMusics(HomeFragment fragment) {

        Log.i("cunt985", "list Music");

        if (G.homeLatestTracks != null) G.homeLatestTracks.clear();
        LinearLayoutManager layoutManager = new LinearLayoutManager(G.activeActivity);
        fragment.musicsRecycler.setLayoutManager(layoutManager);
        TrackListAdapter adapter = new TrackListAdapter(G.homeLatestTracks);
        fragment.musicsRecycler.setAdapter(adapter);
        try {
            // loadMusicsPage can end by sending the saved-musics request, so this call is the last
            // row of the chain.
            fragment.loadMusicsPage("https://musicapp.example/api/musics/list", adapter, 1);
        } catch (IOException e) {
            e.printStackTrace();
        }


    }

    /**
     * Like the singers and slider loaders, its cache path does not call G.dismissLoadingDialog.
     * After the parse, both paths send the saved-musics request when storage write permission is
     * granted.
     */
    public final void loadMusicsPage(String url, final TrackListAdapter adapter, int page) throws IOException {
        Log.i("cunt985", "api call");
        final boolean[] hasMore = {false};

        G.alwaysTrue();

        final CacheStore cache = new CacheStore();
        cache.maxAgeSeconds = 43200L;
        cache.put("limit", "10");
        cache.put("sort", "id");
        cache.put("sort_type", "DESC");
        cache.put("page", "" + page);


        if (cache.loadCache(url)) {
            // a cached response is available, use it instead of a request

            final String cached = cache.cachedData;

            if (G.parseResponse(cached)) {
                FileHelper.logData("cache", cached, "response535355");
                G.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONArray data = new JSONObject(cached).getJSONObject("result").getJSONArray("data");

                            for (int i = 0; i < data.length(); i++) {
                                // An early return here also skips the saved-musics request at the
                                // end of run, not only the notify.
                                if (musicsRecycler.getAdapter().getItemCount() == 10) return;

                                Log.i("cunt985", "lent" + data.length());
                                TrackInfo track = new TrackInfo();
                                JSONObject singerInfo;

                                JSONObject entry = data.getJSONObject(i);
                                track.id = entry.getInt("id");
                                entry.getString("name");
                                track.name = entry.getString("name_fa");
                                entry.getString("image");
                                track.lyric = entry.getString("lyric");
                                track.downloadLink = entry.getString("downoad_links");
                                track.likesCount = entry.getInt("likes_count");
                                entry.getInt("comments_count");
                                entry.getInt("plays_count");
                                entry.getInt("album_id");
                                track.singerId = entry.getInt("singer_id");
                                track.liked = entry.getBoolean("ILiked");
                                track.saved = entry.getBoolean("ISaved");
                                try {
                                    entry.getInt("created_at");
                                    entry.getInt("updated_at");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                track.imageUrl = entry.getString("UrlImage");
                                singerInfo = entry.getJSONObject("singer_info");
                                track.singerName = singerInfo.getString("name_fa");
                                track.singerId = singerInfo.getInt("id");


                                G.homeLatestTracks.add(track);

                                Log.i("result0007", "get stutus=" + data);
                            }


                            adapter.notifyDataSetChanged();

                            if (data.length() > 8) {
                                hasMore[0] = true;
                            } else {
                                hasMore[0] = false;
                            }

                        } catch (JSONException e) {
                            FileHelper.logError(e, "LOGError44555");


                        }
                        // Checked each time the list is filled. Without WRITE_EXTERNAL_STORAGE
                        // granted, no saved-musics request is sent from here.
                        if (G.isPermissionGranted("android.permission.WRITE_EXTERNAL_STORAGE"))
                            try {

                                // Static call with a fixed URL. Its answer goes to
                                // SavedMusicsCallback, not to this row's adapter.
                                postSavedMusics("https://musicapp.example/api/saved/musics");
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                    }
                });
            }


        } else {


            MultipartBody.Builder form = new MultipartBody.Builder();
            form.setType(MultipartBody.FORM);
            form.addFormDataPart("token", G.accessToken);
            form.addFormDataPart("limit", "10");
            Request request = FileHelper.buildRequest(url, "POST", FileHelper.addPage(FileHelper.addParams(form, "sort", "id", "sort_type", "DESC"), "", page, form, "page"));
            final Call call = G.httpClient.newCall(request);
            Callback callback = new Callback() {
                /** Callback for when an HTTP request fails. */
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.i("cont000", "controler endf");
                    FileHelper.handleFailure(call, e);


                }

                /** Callback for when an HTTP request succeeds. */
                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    Log.i("cont000", "controler endS");
                    G.dismissLoadingDialog();
                    final String body = response.body().string();
                    if (G.parseResponse(body)) {
                        Log.i("response535355", body);
                        G.mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {

                                    JSONArray data = new JSONObject(body).getJSONObject("result").getJSONArray("data");
                                    Log.i("cunt985", "lent" + data.length());

                                    for (int i = 0; i < data.length(); i++) {
                                        if (musicsRecycler.getAdapter().getItemCount() == 10) return;

                                        TrackInfo track = new TrackInfo();
                                        JSONObject singerInfo;

                                        JSONObject entry = data.getJSONObject(i);
                                        track.id = entry.getInt("id");
                                        entry.getString("name");
                                        track.name = entry.getString("name_fa");
                                        entry.getString("image");
                                        track.lyric = entry.getString("lyric");
                                        track.downloadLink = entry.getString("downoad_links");
                                        track.likesCount = entry.getInt("likes_count");
                                        entry.getInt("comments_count");
                                        entry.getInt("plays_count");
                                        entry.getInt("album_id");
                                        track.singerId = entry.getInt("singer_id");
                                        track.liked = entry.getBoolean("ILiked");
                                        track.saved = entry.getBoolean("ISaved");
                                        try {
                                            entry.getInt("created_at");
                                            entry.getInt("updated_at");
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        track.imageUrl = entry.getString("UrlImage");
                                        singerInfo = entry.getJSONObject("singer_info");
                                        track.singerName = singerInfo.getString("name_fa");
                                        track.singerId = singerInfo.getInt("id");


                                        G.homeLatestTracks.add(track);

                                        Log.i("result0007", "get stutus=" + data);
                                    }
                                    cache.saveData(System.currentTimeMillis(), body);


                                    adapter.notifyDataSetChanged();

                                    if (data.length() > 8) {
                                        hasMore[0] = true;
                                    } else {
                                        hasMore[0] = false;
                                    }

                                } catch (JSONException e) {
                                    FileHelper.logError(e, "LOGError44555");


                                }
                                if (G.isPermissionGranted("android.permission.WRITE_EXTERNAL_STORAGE"))
                                    try {

                                        // Sent after the catch, so even a music page that failed
                                        // to parse still triggers the saved-musics request when
                                        // permission is granted.
                                        postSavedMusics("https://musicapp.example/api/saved/musics");
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }

                            }
                        });
                    }
                }
            };
            call.enqueue(callback);
        }


    }


    /**
     * Returns a LinkedHashMap typed as HashMap, ordered by ascending value, and cleanDirectory
     * casts it back. Collections.sort is stable, so equal values keep the input map's iteration
     * order. Values 3, 0 and 5 come out as 0, 3, 5.
     */
    public static HashMap<String, Integer> sortByValue(HashMap<String, Integer> hm) {
        // Create a list from elements of HashMap
        List<Map.Entry<String, Integer>> list =
                new LinkedList<Map.Entry<String, Integer>>(hm.entrySet());

        // Sort the list by value
        Collections.sort(list, new Comparator<Map.Entry<String, Integer>>() {
            @Override
            public int compare(Map.Entry<String, Integer> o1,
                               Map.Entry<String, Integer> o2) {
                return (o1.getValue()).compareTo(o2.getValue());
            }
        });

        // put data from sorted list to an insertion-ordered map
        HashMap<String, Integer> temp = new LinkedHashMap<String, Integer>();
        for (Map.Entry<String, Integer> entry : list) {
            temp.put(entry.getKey(), entry.getValue());
        }
        return temp;
    }

    /**
     * Same request as postSavedMusics, except that the page comes from startPage through
     * FileHelper.addPage, sort fields go through addParams, and the answer goes to
     * LikedMusicsCallback.
     */
    public static void postSavedMusicsPaged(String url, final int startPage) throws IOException {
        Log.i("response5353", url);
        boolean[] hasMore = {false};

        G.alwaysTrue();
        MultipartBody.Builder form = new MultipartBody.Builder();
        form.setType(MultipartBody.FORM);
        form.addFormDataPart("token", G.accessToken);
        form.addFormDataPart("limit", "10000");
        Request request = FileHelper.buildRequest(url, "POST", FileHelper.addPage(FileHelper.addParams(form, "sort", "id", "sort_type", "DESC"), "", startPage, form, "page"));
        final Call call = G.httpClient.newCall(request);
        LikedMusicsCallback callback = new LikedMusicsCallback(hasMore);
        call.enqueue(callback);

    }

    /**
     * Starts a background download only when nothing exists at downloadDir. The app's DM folder
     * under G.appFolderPath is created on every call, whether or not a download starts.
     */
    public static void downloadIfMissing(String downloadDir, String downloadUrl) {
        File appDownloadDir = new File(FileHelper.joinPath(new StringBuilder(), G.appFolderPath, "/DM"));
        // mkdirs returns false when the folder already exists. The result is not checked, so an
        // existing folder does not stop the method.
        appDownloadDir.mkdirs();
        File f = new File(downloadDir);
        if (f.exists() == false) {
            final DownloadTask task = new DownloadTask();
            // A relative downloadUrl is joined onto the site base. The downloadDir argument is
            // used as the full file path of the download.
            task.url = FileHelper.joinUrl("https://musicapp.example", downloadUrl);
            task.filePath = downloadDir;
            // Each call that finds no file starts its own thread. Two calls for the same missing
            // path, made before the first download creates the file, start two downloads.
            Thread downloadThread = new Thread(new FileDownloader(task));
            downloadThread.start();
        }
    }

    /**
     * Loads the singers row from cache or network, appends ItemDetails to G.singers and then
     * starts the music list.
     */
    public final void loadSingersPage(String url, final AvatarListAdapter adapter, int page) throws IOException {
        final boolean[] hasMore = {false};

        G.alwaysTrue();

        final CacheStore cache = new CacheStore();
        cache.put("limit", "10");
        cache.put("sort", "in_slider_order");
        cache.put("sort_type", "DESC");
        cache.put("page", "" + page);
        cache.maxAgeSeconds = 43200L;

        if (cache.loadCache(url)) {
            // a cached response is available, use it instead of a request

            final String cached = cache.cachedData;
            Log.i("response2425", "cach" + cached);

            if (G.parseResponse(cached)) {
                G.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {

                        try {

                            // Reads the cached string, not G.resultJson, which another answer may
                            // have replaced by now.
                            JSONArray data = new JSONObject(cached).getJSONObject("result").getJSONArray("data");
                            // Iterates from the last entry, so G.singers holds the singers in
                            // the reverse of the response order.
                            for (int i = data.length() - 1; i >= 0; i--) {
                                ItemDetails item = new ItemDetails();
                                JSONObject entry = data.getJSONObject(i);
                                item.id = entry.getInt("id");
                                entry.getString("name");
                                item.name = entry.getString("name_fa");
                                entry.getString("image");
                                item.biography = entry.getString("biography");
                                item.musicsCount = entry.getInt("musics_count");
                                item.musicsLikesCount = entry.getInt("musics_likes_count");
                                item.musicsPlaysCount = entry.getInt("musics_plays_count");
                                item.followersCount = entry.getInt("followers_count");
                                item.iFollow = entry.getBoolean("IFollow");
                                item.imageUrl = entry.getString("UrlImage");
                                try {
                                    entry.getString("created_at");
                                    entry.getString("updated_at");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }


                                G.singers.add(item);

                                Log.i("result0007", "get stutus=" + data);
                            }


                            adapter.notifyDataSetChanged();

                            if (data.length() > 8) {
                                hasMore[0] = true;
                            } else {
                                hasMore[0] = false;
                            }

                        } catch (JSONException e) {
                            FileHelper.logError(e, "LOGError44555");


                        }
                        // Starts the music list after the catch, so it runs whether or not the
                        // singers parsed. The singers loop has no 10-item return that could skip
                        // it.
                        loadMusics(HomeFragment.this);


                    }
                });
            }


        } else {


            MultipartBody.Builder form = new MultipartBody.Builder();
            form.setType(MultipartBody.FORM);
            form.addFormDataPart("token", G.accessToken);
            form.addFormDataPart("limit", "10");
            Request request = FileHelper.buildRequest(url, "POST", FileHelper.addPage(FileHelper.addParams(form, "sort", "in_slider_order", "sort_type", "DESC"), "", page, form, "page"));
            final Call call = G.httpClient.newCall(request);
            Callback callback = new Callback() {
                /** Callback for when an HTTP request fails. */
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.i("cont000", "controler endf");
                    FileHelper.handleFailure(call, e);


                }

                /** Callback for when an HTTP request succeeds. */
                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    G.dismissLoadingDialog();
                    final String body = response.body().string();
                    if (G.parseResponse(body)) {
                        Log.i("response2425", body);
                        G.mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {

                                    // The network path also reads body, not G.resultJson.
                                    JSONArray data = new JSONObject(body).getJSONObject("result").getJSONArray("data");
                                    for (int i = data.length() - 1; i >= 0; i--) {
                                        ItemDetails item = new ItemDetails();
                                        JSONObject entry = data.getJSONObject(i);
                                        item.id = entry.getInt("id");
                                        entry.getString("name");
                                        item.name = entry.getString("name_fa");
                                        entry.getString("image");
                                        item.biography = entry.getString("biography");
                                        item.musicsCount = entry.getInt("musics_count");
                                        Log.i("log0057", "" + entry.getInt("musics_count"));
                                        item.musicsLikesCount = entry.getInt("musics_likes_count");
                                        item.musicsPlaysCount = entry.getInt("musics_plays_count");
                                        item.followersCount = entry.getInt("followers_count");
                                        item.iFollow = entry.getBoolean("IFollow");
                                        item.imageUrl = entry.getString("UrlImage");
                                        try {
                                            entry.getString("created_at");
                                            entry.getString("updated_at");
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }


                                        G.singers.add(item);

                                        Log.i("result0007", "get stutus=" + data);
                                    }
                                    // Saved only after the reverse loop finished every entry. A
                                    // parse error leaves the cache unchanged but still continues
                                    // to loadMusics.
                                    cache.saveData(System.currentTimeMillis(), body);


                                    adapter.notifyDataSetChanged();

                                    if (data.length() > 8) {
                                        hasMore[0] = true;
                                    } else {
                                        hasMore[0] = false;
                                    }

                                } catch (JSONException e) {
                                    FileHelper.logError(e, "LOGError44555");


                                }
                                loadMusics(HomeFragment.this);
                            }
                        });
                    }
                }
            };
            call.enqueue(callback);
        }


    }

    /**
     * Starts the singers row over G.singers. Its loader continues the chain with loadMusics.
     */
    public static void loadSingers(HomeFragment fragment) {

        // Cleared before the new adapter is set, so the row shows only what this load appends.
        if (G.singers != null) G.singers.clear();
        AppCompatActivity activity = G.activeActivity;
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        fragment.singersRecycler.setLayoutManager(layoutManager);
        AvatarListAdapter adapter = new AvatarListAdapter(G.singers);
        fragment.singersRecycler.setAdapter(adapter);

        try {
            // Singers come from the sliders singers URL, always page 1.
            fragment.loadSingersPage("https://musicapp.example/api/sliders/singers/list", adapter, 1);
        } catch (IOException e) {
            e.printStackTrace();
        }


    }

    /**
     * Starts the albums row over G.albums. Its loader continues the chain with loadSingers.
     */
    public static void loadAlbums(HomeFragment fragment) {

        if (G.albums != null) G.albums.clear();
        AppCompatActivity activity = G.activeActivity;
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        fragment.albumsRecycler.setLayoutManager(layoutManager);
        CarListAdapter adapter = new CarListAdapter(G.albums);
        fragment.albumsRecycler.setAdapter(adapter);

        try {
            // Always page 1. The albums parse task continues with loadSingers, which continues
            // with loadMusics.
            fragment.loadAlbumsPage("https://musicapp.example/api/albums/list/get_tops", adapter, 1);
        } catch (IOException e) {
            e.printStackTrace();
        }


    }

    /**
     * Loads the top albums from cache or network into G.albums. Both paths start the singers row
     * afterwards.
     */
    public final void loadAlbumsPage(String url, final CarListAdapter adapter, int page) throws IOException {
        final boolean[] hasMore = {false};

        G.alwaysTrue();

        final CacheStore cache = new CacheStore();
        cache.put("limit", "10");
        cache.put("sort", "id");
        cache.put("sort_type", "DESC");
        cache.put("page", "" + page);
        cache.maxAgeSeconds = 43200L;

        if (cache.loadCache(url)) {
            // a cached response is available, use it instead of a request
            G.dismissLoadingDialog();

            final String cached = cache.cachedData;

            if (G.parseResponse(cached)) {
                FileHelper.logData("cache:", cached, "response535366");
                G.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {

                            // Reads the cached string, not G.resultJson, as the singers loader does.
                            JSONArray data = new JSONObject(cached).getJSONObject("result").getJSONArray("data");
                            for (int i = 0; i < data.length(); i++) {
                                RecordInfo record = new RecordInfo();
                                JSONObject entry = data.getJSONObject(i);
                                record.id = entry.getInt("id");
                                entry.getString("name");
                                record.name = entry.getString("name_fa");
                                entry.getString("image");
                                // created_at and updated_at are read here outside the guarded try,
                                // so for albums they are required. The guarded reads below can
                                // only reach their catch if these succeeded, which makes that
                                // catch unreachable for missing keys.
                                entry.getString("created_at");
                                entry.getString("updated_at");
                                record.imageUrl = entry.getString("UrlImage");
                                // singer_id is read twice and discarded. It must exist as an int,
                                // while the album's singer name comes from singer_info below.
                                entry.getInt("singer_id");
                                entry.getInt("singer_id");
                                record.musicsCount = entry.getInt("musics_count");
                                record.musicsPlaysCount = entry.getInt("musics_plays_count");
                                record.musicsLikesCount = entry.getInt("musics_likes_count");
                                try {
                                    entry.getString("created_at");
                                    entry.getString("updated_at");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // singer_info is required. Its name becomes the record's singerName.
                                JSONObject singerInfo = entry.getJSONObject("singer_info");
                                record.singerName = singerInfo.getString("name_fa");


                                G.albums.add(record);

                                Log.i("result0007", "get stutus=" + data);
                            }


                            adapter.notifyDataSetChanged();

                            if (data.length() > 8) {
                                hasMore[0] = true;
                            } else {
                                hasMore[0] = false;
                            }

                        } catch (JSONException e) {
                            FileHelper.logError(e, "LOGError442358");


                        }
                        // loadSingers runs after the catch, so the chain continues after a parse
                        // error. No early return in this loop can skip it.
                        loadSingers(HomeFragment.this);
                    }
                });
            }


        } else {


            MultipartBody.Builder form = new MultipartBody.Builder();
            form.setType(MultipartBody.FORM);
            form.addFormDataPart("token", G.accessToken);
            form.addFormDataPart("limit", "10");
            Request request = FileHelper.buildRequest(url, "POST", FileHelper.addPage(FileHelper.addParams(form, "sort", "id", "sort_type", "DESC"), "", page, form, "page"));
            final Call call = G.httpClient.newCall(request);
            Callback callback = new Callback() {
                /** Callback for when an HTTP request fails. */
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.i("cont000", "controler endf");
                    FileHelper.handleFailure(call, e);


                }

                /** Callback for when an HTTP request succeeds. */
                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    Log.i("cont000", "controler endS");
                    G.dismissLoadingDialog();
                    final String body = response.body().string();
                    if (G.parseResponse(body)) {
                        Log.i("response535366", body);
                        G.mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {

                                    JSONArray data = new JSONObject(body).getJSONObject("result").getJSONArray("data");
                                    for (int i = 0; i < data.length(); i++) {
                                        RecordInfo record = new RecordInfo();
                                        JSONObject entry = data.getJSONObject(i);
                                        record.id = entry.getInt("id");
                                        entry.getString("name");
                                        record.name = entry.getString("name_fa");
                                        entry.getString("image");
                                        // Required here too, just as on the cache path: a missing
                                        // timestamp throws outside the guarded try and ends the
                                        // album parse.
                                        entry.getString("created_at");
                                        entry.getString("updated_at");
                                        record.imageUrl = entry.getString("UrlImage");
                                        entry.getInt("singer_id");
                                        entry.getInt("singer_id");
                                        record.musicsCount = entry.getInt("musics_count");
                                        record.musicsPlaysCount = entry.getInt("musics_plays_count");
                                        record.musicsLikesCount = entry.getInt("musics_likes_count");
                                        try {
                                            entry.getString("created_at");
                                            entry.getString("updated_at");
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        JSONObject singerInfo = entry.getJSONObject("singer_info");
                                        record.singerName = singerInfo.getString("name_fa");


                                        G.albums.add(record);

                                        Log.i("result0007", "get stutus=" + data);
                                    }
                                    cache.saveData(System.currentTimeMillis(), body);


                                    adapter.notifyDataSetChanged();

                                    if (data.length() > 8) {
                                        hasMore[0] = true;
                                    } else {
                                        hasMore[0] = false;
                                    }

                                } catch (JSONException e) {
                                    FileHelper.logError(e, "LOGError442358");


                                }
                                loadSingers(HomeFragment.this);
                            }
                        });
                    }
                }
            };
            call.enqueue(callback);
        }


    }

    /**
     * Loads the home slider. Its cache entry carries the tag cacheSlider0 and only sort values,
     * and the request sends no limit or page fields. Both paths rebuild pageAdapter, attach it to
     * viewPager, and then start the news, top-news and top-musics rows.
     */
    public final void loadSliders(String url) throws IOException {
        final boolean[] hasMore = {false};
        G.alwaysTrue();

        CacheStore cache = new CacheStore();

        cache.put("sort", "in_slider_order");
        cache.put("sort_type", "DESC");
        cache.tag = "cacheSlider0";
        cache.maxAgeSeconds = 43200L;

        if (cache.loadCache(url)) {

            final String cached = cache.cachedData;
            Log.i("response58224", "cach00" + cached);

            if (G.parseResponse(cached)) {
                G.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {

                            JSONArray data = new JSONObject(cached).getJSONObject("result").getJSONArray("data");
                            // A fresh adapter on each parse, so cards from an earlier load are
                            // dropped when setAdapter runs below.
                            pageAdapter = new FeedCardPagerAdapter();
                            for (int i = 0; i < data.length(); i++) {
                                TrackInfo track = new TrackInfo();
                                JSONObject singerInfo;
                                JSONObject entry = data.getJSONObject(i);
                                track.id = entry.getInt("id");
                                entry.getString("name");
                                track.name = entry.getString("name_fa");
                                entry.getString("image");
                                track.lyric = entry.getString("lyric");
                                track.downloadLink = entry.getString("downoad_links");
                                track.likesCount = entry.getInt("likes_count");
                                entry.getInt("comments_count");
                                entry.getInt("plays_count");
                                entry.getInt("album_id");
                                track.singerId = entry.getInt("singer_id");
                                track.liked = entry.getBoolean("ILiked");
                                track.saved = entry.getBoolean("ISaved");
                                try {
                                    entry.getInt("created_at");
                                    entry.getInt("updated_at");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                track.imageUrl = entry.getString("UrlImage");
                                singerInfo = entry.getJSONObject("singer_info");
                                track.singerName = singerInfo.getString("name_fa");
                                track.singerId = singerInfo.getInt("id");

                                // A null placeholder per track keeps cardViews the same length as
                                // items, so index i names the same card in both lists.
                                pageAdapter.cardViews.add(null);
                                pageAdapter.items.add(track);
                                // Rebuilt on every pass. Only the instance made for the last track
                                // is installed as the page transformer.
                                cardElevationListener = new CardElevationListener(viewPager, pageAdapter);

                                Log.i("result0007", "get stutus=" + data);
                            }

                            // Set after the loop, so the ViewPager receives the complete item list
                            // at once.
                            viewPager.setAdapter(pageAdapter);


                            // With no slider entries the loop never runs. This then passes the
                            // listener from an earlier load, or null on the first load.
                            viewPager.setPageTransformer(false, cardElevationListener);
                            // Keeps two pages on each side of the current one attached.
                            viewPager.setOffscreenPageLimit(2);
                            // Asks for position getCount(), which is one past the last index if
                            // getCount equals the number of items. ViewPager clamps a position at
                            // or beyond its count to the last page.
                            viewPager.setCurrentItem(pageAdapter.getCount());

                            if (data.length() > 8) {
                                hasMore[0] = true;
                            } else {
                                hasMore[0] = false;
                            }

                        } catch (JSONException e) {
                            FileHelper.logError(e, "response58224");


                        }

                        // Started after the catch, so these three rows load even when the slider
                        // parse failed. The later rows follow from top musics.
                        loadNews(HomeFragment.this);
                        loadTopNews(HomeFragment.this);
                        loadTopMusics(HomeFragment.this);


                    }
                });
            }


        } else {


            MultipartBody.Builder form = new MultipartBody.Builder();
            form.setType(MultipartBody.FORM);
            form.addFormDataPart("token", G.accessToken);
            form.addFormDataPart("sort", "in_slider_order");
            form.addFormDataPart("sort_type", "DESC");

            // Uses the plain built form, without addParams or addPage, unlike the row loaders.
            Request request = FileHelper.buildRequest(url, "POST", form.build());
            final Call call = G.httpClient.newCall(request);
            Callback callback = new Callback() {
                /** Callback for when an HTTP request fails. */
                @Override
                public void onFailure(Call call, IOException e) {

                    Log.i("xccc000", FileHelper.startBuilder("").append(e.toString()).toString());

                    FileHelper.handleFailure(call, e);
                }

                /** Callback for when an HTTP request succeeds. */
                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    G.dismissLoadingDialog();
                    final String body = response.body().string();
                    Log.i("xccc000", "" + body);

                    if (G.parseResponse(body)) {
                        Log.i("response58224", body);
                        G.mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {

                                    // Reads body, not G.resultJson, which the answers of
                                    // other requests may have replaced by now.
                                    JSONArray data = new JSONObject(body).getJSONObject("result").getJSONArray("data");
                                    pageAdapter = new FeedCardPagerAdapter();
                                    for (int i = 0; i < data.length(); i++) {
                                        TrackInfo track = new TrackInfo();
                                        JSONObject singerInfo;
                                        JSONObject entry = data.getJSONObject(i);
                                        track.id = entry.getInt("id");
                                        entry.getString("name");
                                        track.name = entry.getString("name_fa");
                                        entry.getString("image");
                                        track.lyric = entry.getString("lyric");
                                        track.downloadLink = entry.getString("downoad_links");
                                        track.likesCount = entry.getInt("likes_count");
                                        entry.getInt("comments_count");
                                        entry.getInt("plays_count");
                                        entry.getInt("album_id");
                                        track.singerId = entry.getInt("singer_id");
                                        track.liked = entry.getBoolean("ILiked");
                                        track.saved = entry.getBoolean("ISaved");
                                        try {
                                            entry.getInt("created_at");
                                            entry.getInt("updated_at");
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        track.imageUrl = entry.getString("UrlImage");
                                        singerInfo = entry.getJSONObject("singer_info");
                                        track.singerName = singerInfo.getString("name_fa");
                                        track.singerId = singerInfo.getInt("id");

                                        pageAdapter.cardViews.add(null);
                                        pageAdapter.items.add(track);
                                        cardElevationListener = new CardElevationListener(viewPager, pageAdapter);

                                        Log.i("result0007", "get stutus=" + data);
                                    }
                                    // Reached only when every slider entry parsed. It is saved
                                    // before the pager is updated.
                                    cache.saveData(System.currentTimeMillis(), body);

                                    viewPager.setAdapter(pageAdapter);


                                    viewPager.setPageTransformer(false, cardElevationListener);
                                    viewPager.setOffscreenPageLimit(2);
                                    viewPager.setCurrentItem(pageAdapter.getCount());

                                    if (data.length() > 8) {
                                        hasMore[0] = true;
                                    } else {
                                        hasMore[0] = false;
                                    }

                                } catch (JSONException e) {
                                    FileHelper.logError(e, "response52");


                                }

                                loadNews(HomeFragment.this);
                                loadTopNews(HomeFragment.this);
                                loadTopMusics(HomeFragment.this);

                            }
                        });
                    }
                }
            };
            call.enqueue(callback);
        }


    }

}
