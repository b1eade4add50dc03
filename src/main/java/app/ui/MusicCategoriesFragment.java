/*
 * Builds the music category screen from three POST requests. Each request first tries a new
 * CacheStore entry and, on a miss, goes to the network and stores the raw answer after a full
 * parse. Every fetch turns the same item shape into Category objects, appends them to a list held
 * in G and notifies the adapter bound to that list. The list and view changes run in runnables
 * posted to G.mainHandler. Each load step clears its list and binds a fresh adapter before it
 * fetches, so a fetch method called on its own appends to whatever the list already holds. refresh
 * restarts from the sub-category step and leaves the top row as it is.
 */
package app.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.liaoinstan.springview.widget.SpringView;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.adapter.ColorListAdapter;
import app.adapter.DetailListAdapter;
import app.cache.CacheStore;
import app.model.Category;
import app.widget.FinishCallback;
import app.widget.StateMarker;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.Response;
import project.controller.main_app.G;

/**
 * Shows three category lists backed by shared lists in G: the horizontal row (categories), the
 * sub-category row (subCategories) and a two-column grid (gridSubCategories). Loading is chained: the
 * horizontal fetch starts the sub-category fetch, and that one starts the grid fetch. A network
 * failure or a rejected response early in the chain leaves the later lists unloaded.
 */
public class MusicCategoriesFragment extends BaseNavFragment implements StateMarker {

    public RecyclerView horizontalList, subCatsList, gridList;
    public TextView loadMoreText;
    public SpringView refreshView;
    public NestedScrollView scrollView;
    /**
     * Shown by refresh; a rejected answer leaves it visible, because each onResponse returns
     * before posting anything that could hide it.
     */
    public Button loadingButton;
    /**
     * subCatsProgress is hidden once sub-category data is parsed, while horizontalProgress is
     * hidden only when grid data is parsed, not by the top-row fetch.
     */
    public ProgressBar subCatsProgress, horizontalProgress;
    public ColorListAdapter horizontalAdapter;
    public DetailListAdapter subCatsAdapter, gridAdapter;
    /**
     * Path appended to the API base for the top-row request only; the other two steps build their
     * own path from G.parentCategoryId.
     */
    public String listEndpoint = "musics_cats/list";
    /**
     * Set back to 1 by refresh, but the load methods shown here pass a literal 1 to the fetches
     * rather than reading this field.
     */
    public int page = 1;
    /**
     * refreshing stays true for 500 ms after refresh starts and makes refresh calls in that window
     * do nothing; allLoaded, while true, stops a finished sub-category load from starting the grid
     * load.
     */
    public boolean refreshing = false, allLoaded = false;
    public int pageCount = 1;
    /**
     * Replaced by a new manager on every loadSubCategories call, so reading this field gives the
     * one bound most recently.
     */
    public LinearLayoutManager subCatsLayoutManager;
    public static FinishCallback sharedController;

    @Override
    public void onResume() {
        // Clears G.fragmentBackStack and records this fragment as G.currentFragment before the
        // superclass call, so both are set each time this screen resumes.
        if (G.fragmentBackStack != null)
            G.fragmentBackStack.clear();
        G.currentFragment = this;
        super.onResume();
        Log.i("idHadList00=", G.parentCategoryId + "");
        // For a parent id above 3, e.g. 5, the top row is scrolled to its last item; ids up to 3
        // leave it where it is. Posting runs the scroll after the current pass, and it uses the
        // adapter count at that later time.
        if (G.parentCategoryId>3){
            horizontalList.post(new Runnable() {
                @Override
                public void run() {
                    horizontalList.scrollToPosition(horizontalAdapter.getItemCount()-1);
                }
            });
        }
    }

    /**
     * Rebinds the top row to a new adapter over G.categories. The list is emptied first so a
     * reload does not append to the previous items. It always requests page 1.
     */
    public final void loadHorizontalList() {

        if (G.categories != null)
            G.categories.clear();

        // create horizontal list
        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(G.activeActivity, LinearLayoutManager.HORIZONTAL, false);
        // A new horizontal manager and adapter are made on each call, so the RecyclerView drops
        // any earlier adapter and shows the list just cleared.
        horizontalList.setLayoutManager(horizontalLayoutManager);
        horizontalAdapter = new ColorListAdapter(G.categories);
        horizontalList.setAdapter(horizontalAdapter);

        try {
            String url = "https://musicapp.example/api/" + listEndpoint;
            // Only the IOException the fetch declares is caught here; it is printed and the rest
            // of the chain never starts.
            fetchHorizontalCategories(url,1);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void refresh() {

        // The flag plus its delayed reset act as a 500 ms debounce: after a refresh, a second call
        // 200 ms later is ignored and one 600 ms later runs.
        if (!refreshing) {
            refreshing = true;
            G.mainHandler.postDelayed(new Runnable() {
                public void run() {
                    refreshing = false;
                }
            }, 500);
            page = 1;
            Log.i("lognew89", "run");
            // The button is hidden again 500 ms after grid data arrives, or when the sub-category
            // or grid request fails.
            loadingButton.setVisibility(View.VISIBLE);

            // Starts from the sub-category step, so the top row keeps its items and the grid
            // reloads through the chain only while allLoaded is false.
            loadSubCategories();
        }
    }

    /**
     * The path takes G.parentCategoryId as the category id, e.g. 12 gives
     * musics_cats/12/sub_cats/list.
     */
    public final void loadSubCategories() {

        if (G.subCategories != null)
            G.subCategories.clear();

        // create horizontal list
         subCatsLayoutManager = new LinearLayoutManager(G.activeActivity, LinearLayoutManager.HORIZONTAL, false);
        // Rebinding here means subCatsList always shows the current G.subCategories, not an
        // adapter left from the previous load.
        subCatsList.setLayoutManager(subCatsLayoutManager);
        subCatsAdapter = new DetailListAdapter(G.subCategories);
        subCatsList.setAdapter(subCatsAdapter);

        try {
            String url = "https://musicapp.example/api/" + "musics_cats/" + G.parentCategoryId + "/sub_cats/list";
            fetchSubCategories(url, 1);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads one page of sub categories, 30 per page, sorted by followers_count descending. Both
     * the cache and network paths parse on G.mainHandler, fill G.subCategories and hide
     * subCatsProgress. Both then start the grid load unless allLoaded is set. On a network answer
     * the raw text is also saved to the cache.
     */
    public final void fetchSubCategories(String url, final int page) throws IOException {
        Log.i("LOGError4425256",url);
        final boolean[] isFullPage = {false};
        G.alwaysTrue();
        // The parameters given to the cache mirror the form fields below except the token.
        final CacheStore cache = new CacheStore();
        cache.tag ="LOGError4425256";
        cache.put("limit", "30")
                .put("sort", "followers_count")
                .put("sort_type", "DESC")
                .put("page", page + "");
        // 43200 seconds is 12 hours.
        cache.maxAgeSeconds = 43200L;
        // On a hit the network is skipped and cachedData is parsed instead; that branch never
        // writes the cache back.
        if (!cache.loadCache(url)){
            MultipartBody.Builder formBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            formBuilder.addFormDataPart("token", G.accessToken)
                    .addFormDataPart("limit", "30")
                    .addFormDataPart("sort", "followers_count")
                    .addFormDataPart("sort_type", "DESC")
                    .addFormDataPart("page", "" + page);
            Request request = new Request.Builder().url(url).method("POST", formBuilder.build()).build();
            Call call = G.httpClient.newCall(request);
            // OkHttp calls these methods off the main thread, so every list and view change below
            // is posted to G.mainHandler.
            Callback callback = new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.i("cont000", "controler endf");
                    // As for the other requests here, a network failure only hides the button.
                    G.mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            loadingButton.setVisibility(View.GONE);
                        }
                    });
                    call.cancel();
                    e.printStackTrace();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {

                    // The loading dialog is dismissed before the answer is checked, so it closes
                    // even when G.parseResponse rejects the answer.
                    G.dismissLoadingDialog();

                    // parsing data
                    final String strResponse = response.body().string();
                    // The posted runnable reads this answer, not G.resultJson, which the other loads
                    // here may have replaced by then. On false nothing is posted, so the progress bar
                    // stays and the grid is not loaded.
                    if (!G.parseResponse(strResponse))
                        return;
                    Log.i("LOGError4425256",strResponse);
                    G.mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Expects an object whose result holds a data array; a missing key
                                // or wrong type jumps to the catch below and adds nothing.
                                JSONArray array = new JSONObject(strResponse).getJSONObject("result").getJSONArray("data");

                                // add new data to list
                                for (int i = 0; i < array.length(); i++) {
                                    Category category = new Category();
                                    JSONObject dataObject = array.getJSONObject(i);
                                    category.id = dataObject.getInt("id");
                                    // The values read here and at image and created_at_human are
                                    // dropped, but each getString still throws when its key is
                                    // missing, so those keys must exist for an item to be added.
                                    dataObject.getString("name");
                                    category.name = dataObject.getString("name_fa");
                                    dataObject.getString("image");
                                    category.musicsCount = dataObject.getInt("musics_count");
                                    category.musicsLikesCount = dataObject.getInt("musics_likes_count");
                                    category.musicsPlaysCount = dataObject.getInt("musics_plays_count");
                                    category.iFollow = dataObject.getBoolean("IFollow");
                                    category.imageUrl = dataObject.getString("UrlImage");
                                    dataObject.getString("created_at_human");
                                    // Only created_at and updated_at may be missing: the exception
                                    // is printed and the item is still added.
                                    try {
                                        dataObject.getString("created_at");
                                        dataObject.getString("updated_at");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                    // add item to list
                                    G.subCategories.add(category);
                                    Log.i("result0007", "get stutus=" + array);
                                }

                                // save response to cache
                                cache.saveData(System.currentTimeMillis(), strResponse);

                                // notify rv adapter
                                subCatsAdapter.notifyDataSetChanged();

                                // hide loading & update data-remaining status
                                subCatsProgress.setVisibility(View.GONE);
                                if (array.length() > 8)
                                    isFullPage[0] = true;
                                else
                                    isFullPage[0] = false;

                            } catch (JSONException e) {
                                Log.i("LOGError4425256", e.toString());
                            }
                            // Reached after both success and JSONException, so the grid starts
                            // loading even when this list failed to parse.
                            if (!allLoaded)
                                showGridCategories(MusicCategoriesFragment.this);
                        }
                    });
                }
            };
            call.enqueue(callback);
        }
        else {
            // On a hit the stored raw answer goes through the same check and parsing as a network
            // answer. The check runs on the calling thread, and only the parsing is posted.
            final String strResponse = cache.cachedData;
            // A rejected cached answer ends the chain here, leaving subCatsProgress shown and the
            // grid unloaded.
            if (!G.parseResponse(strResponse))
                return;
            Log.i("LOGError4425256", "cache" + strResponse);
            G.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Same parsing as the network branch, but with no saveData, since this
                        // answer came from the cache.
                        JSONArray array = new JSONObject(strResponse).getJSONObject("result").getJSONArray("data");
                        // add new data to list
                        for (int i = 0; i < array.length(); i++) {
                            Category category = new Category();
                            JSONObject dataObject = array.getJSONObject(i);
                            category.id = dataObject.getInt("id");
                            dataObject.getString("name");
                            category.name = dataObject.getString("name_fa");
                            dataObject.getString("image");
                            category.musicsCount = dataObject.getInt("musics_count");
                            category.musicsLikesCount = dataObject.getInt("musics_likes_count");
                            category.musicsPlaysCount = dataObject.getInt("musics_plays_count");
                            category.iFollow = dataObject.getBoolean("IFollow");
                            category.imageUrl = dataObject.getString("UrlImage");
                            dataObject.getString("created_at_human");
                            try {
                                dataObject.getString("created_at");
                                dataObject.getString("updated_at");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            // add item to list
                            G.subCategories.add(category);
                            Log.i("result0007", "get stutus=" + array);
                        }

                        // notify rv adapter
                        subCatsAdapter.notifyDataSetChanged();

                        // hide loading & update data-remaining status
                        subCatsProgress.setVisibility(View.GONE);
                        if (array.length() > 8)
                            isFullPage[0] = true;
                        else
                            isFullPage[0] = false;

                    } catch (JSONException e) {
                        Log.i("LOGError4425256", e.toString());
                    }
                    if (!allLoaded)
                        showGridCategories(MusicCategoriesFragment.this);
                }
            });
        }
    }

    /**
     * Loads the top row into G.categories, 30 items sorted by id ascending, using the same
     * cache-then-network pattern. Unlike the other two fetches it hides no progress bar. After a
     * parsed or unparsable answer it moves on to loadSubCategories. A network failure or a
     * rejected answer ends the chain at this first step.
     */
    public final void fetchHorizontalCategories(String url, final int page) throws IOException {
        final boolean[] isFullPage = {false};
        G.alwaysTrue();
        final CacheStore cache = new CacheStore();
        cache.put("limit", "30")
                .put("sort", "id")
                .put("sort_type", "ASC");
        cache.tag ="LOGError4425256";
        // 43200 seconds is 12 hours, as for the other two fetches.
        cache.maxAgeSeconds = 43200L;
        if (!cache.loadCache(url)){
            MultipartBody.Builder formBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            formBuilder.addFormDataPart("token", G.accessToken)
                    .addFormDataPart("limit", "30")
                    .addFormDataPart("sort", "id")
                    .addFormDataPart("sort_type", "ASC")
                    .addFormDataPart("page", "" + page);
            Request request = new Request.Builder().url(url).method("POST", formBuilder.build()).build();
            Call call = G.httpClient.newCall(request);
            Callback callback = new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.i("cont000","controler endf");
                    // A failed top-row request only hides the button; sub categories and grid stay
                    // empty until a load method is called again.
                    G.mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            loadingButton.setVisibility(View.GONE);
                        }
                    });
                    call.cancel();
                    e.printStackTrace();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {

                    // Dismissed before the answer is checked, as in the other fetches.
                    G.dismissLoadingDialog();

                    // parsing data
                    final String strResponse = response.body().string();
                    // Returning here before any post means loadSubCategories never runs for this
                    // load.
                    if (!G.parseResponse(strResponse))
                        return;
                    Log.i("LOGError44252565",strResponse);
                    G.mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Same result and data structure as the sub-category answer,
                                // parsed into the same Category fields.
                                JSONArray array = new JSONObject(strResponse).getJSONObject("result").getJSONArray("data");
                                // add new data to list
                                for (int i = 0; i < array.length(); i++) {
                                    Category category = new Category();
                                    JSONObject dataObject = array.getJSONObject(i);
                                    category.id = dataObject.getInt("id");
                                    dataObject.getString("name");
                                    category.name = dataObject.getString("name_fa");
                                    dataObject.getString("image");
                                    category.musicsCount = dataObject.getInt("musics_count");
                                    category.musicsLikesCount = dataObject.getInt("musics_likes_count");
                                    category.musicsPlaysCount = dataObject.getInt("musics_plays_count");
                                    category.iFollow = dataObject.getBoolean("IFollow");
                                    category.imageUrl = dataObject.getString("UrlImage");
                                    dataObject.getString("created_at_human");
                                    try {
                                        dataObject.getString("created_at");
                                        dataObject.getString("updated_at");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    // add item to list
                                    G.categories.add(category);
                                    Log.i("result0007", "get stutus=" + array);
                                }

                                // save response to cache
                                cache.saveData(System.currentTimeMillis(), strResponse);

                                // notify rv adapter
                                horizontalAdapter.notifyDataSetChanged();

                                // update data-remaining status
                                if (array.length() > 8)
                                    isFullPage[0] = true;
                                else
                                    isFullPage[0] = false;

                            } catch (JSONException e) {
                                Log.i("LOGError4425256", e.toString());
                            }
                            // Runs on G.mainHandler after parsing, so the sub-category step clears
                            // and rebinds its list only after the top row is filled, and it runs
                            // even if parsing threw.
                            loadSubCategories();
                        }
                    });
                }
            };
            call.enqueue(callback);
        }
        else {
            final String strResponse = cache.cachedData;
            // A rejected cached answer stops the chain here too, before anything is posted.
            if (!G.parseResponse(strResponse))
                return;
            Log.i("LOGError4425256", "cache" + strResponse);
            G.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONArray array = new JSONObject(strResponse).getJSONObject("result").getJSONArray("data");
                        // add new data to list
                        for (int i = 0; i < array.length(); i++) {
                            Category category = new Category();
                            JSONObject dataObject = array.getJSONObject(i);
                            category.id = dataObject.getInt("id");
                            dataObject.getString("name");
                            category.name = dataObject.getString("name_fa");
                            dataObject.getString("image");
                            category.musicsCount = dataObject.getInt("musics_count");
                            category.musicsLikesCount = dataObject.getInt("musics_likes_count");
                            category.musicsPlaysCount = dataObject.getInt("musics_plays_count");
                            category.iFollow = dataObject.getBoolean("IFollow");
                            category.imageUrl = dataObject.getString("UrlImage");
                            dataObject.getString("created_at_human");
                            try {
                                dataObject.getString("created_at");
                                dataObject.getString("updated_at");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // add item to list
                            G.categories.add(category);
                            Log.i("result0007", "get stutus=" + array);
                        }
                        // notify rv adapter
                        horizontalAdapter.notifyDataSetChanged();
                        // update data-remaining status
                        if (array.length() > 8)
                            isFullPage[0] = true;
                        else
                            isFullPage[0] = false;

                    } catch (JSONException e) {
                        Log.i("LOGError4425256", e.toString());
                    }
                    // The cache branch chains on exactly as the network branch does.
                    MusicCategoriesFragment.this.loadSubCategories();
                }
            });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // init view
        View view = inflater.inflate(R.layout.music_categories_list, container, false);
        // Static field on the adapter class, overwritten with the newest fragment each time this
        // view is built.
        ColorListAdapter.listFragment = this;

        // init ui elements
        loadingButton = view.findViewById(R.id.load_btn);
        horizontalList = view.findViewById(R.id.rv_horizontal_list);
        subCatsList = view.findViewById(R.id.rv_sub_cats);
        gridList = view.findViewById(R.id.rv_grid_list);
        loadMoreText = view.findViewById(R.id.load_more_text);
        refreshView = view.findViewById(R.id.music_cats_refresh_layout);
        scrollView = view.findViewById(R.id.music_cat_scroll);
        horizontalProgress = view.findViewById(R.id.load_media_progress_1);
        subCatsProgress = view.findViewById(R.id.load_media_progress_2);
        // Both scroll listeners, the refresh listener and the click listener receive this
        // fragment, so they act on this instance's fields and methods.
        subCatsList.addOnScrollListener(new SubCategoryScrollListener(this));
        scrollView.setOnScrollChangeListener(new SubCategoryScrollListener2(this));
        refreshView.setListener(new CategoryRefreshListener(this));
        loadMoreText.setOnClickListener(new StopPlayerClickListener(this));


        // The native ad is loaded only when G.adPage4UnderPlaylist is exactly 1.
        if (G.adPage4UnderPlaylist == 1) {

            // load native ad
            new G().loadNativeAd(view, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", R.id.ads_holder_setting);
        }

        // Must come after the findViewById calls, since the chain's callbacks use horizontalList,
        // subCatsList, gridList, the progress bars and loadingButton. Results arrive later through
        // posted runnables.
        loadHorizontalList();

        // The root view must be focusable in touch mode and hold focus to receive key events for
        // MainBackKeyListener.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        // Back presses on this screen go to MainBackKeyListener with this fragment.
        view.setOnKeyListener(new MainBackKeyListener(this));

        return view;
    }

    /**
     * Loads the grid from the sub-category endpoint, sorted by id descending, into
     * G.gridSubCategories. It is the last step of the chain and starts no further load. Parsed
     * data hides horizontalProgress at once, while a rejected answer leaves both that bar and the
     * button shown.
     */
    public final void fetchGridCategories(String url,final int page) throws IOException {

        final boolean[] isFullPage = {false};
        G.alwaysTrue();
        final CacheStore cache = new CacheStore();
        cache.tag ="LOGError4425256";
        cache.put("limit", "30")
                .put("sort", "id")
                .put("sort_type", "DESC")
                .put("page", page + "");
        // 43200 seconds is 12 hours.
        cache.maxAgeSeconds = 43200L;
        if (!cache.loadCache(url)) {
            Log.i("lognew89", url+" "+page);
            MultipartBody.Builder formBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            formBuilder.addFormDataPart("token", G.accessToken)
                    .addFormDataPart("limit", "30")
                    .addFormDataPart("sort", "id")
                    .addFormDataPart("sort_type", "DESC")
                    .addFormDataPart("page", "" + page);
            Request request = new Request.Builder().url(url).method("POST", formBuilder.build()).build();
            Call call = G.httpClient.newCall(request);
            Callback callback = new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.i("cont000", "controler endf");
                    G.mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            loadingButton.setVisibility(View.GONE);
                        }
                    });
                    call.cancel();
                    e.printStackTrace();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {

                    // Dismissed before the check, so the dialog closes even for a rejected grid
                    // answer.
                    G.dismissLoadingDialog();

                    // parsing data
                    final String strResponse = response.body().string();
                    // Returning here leaves horizontalProgress and loadingButton visible, since
                    // only the posted runnable hides them.
                    if (!G.parseResponse(strResponse))
                        return;
                    Log.i("LOGError4425256",strResponse);
                    G.mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Same answer shape and per-item key rules as the other two
                                // fetches; a bad item stops the loop and skips the notify, both
                                // hides and the cache save.
                                JSONArray array = new JSONObject(strResponse).getJSONObject("result").getJSONArray("data");

                                // add new data to list
                                for (int i = 0; i < array.length(); i++) {
                                    Category category = new Category();
                                    JSONObject dataObject = array.getJSONObject(i);
                                    category.id = dataObject.getInt("id");
                                    dataObject.getString("name");
                                    category.name = dataObject.getString("name_fa");
                                    dataObject.getString("image");
                                    category.musicsCount = dataObject.getInt("musics_count");
                                    category.musicsLikesCount = dataObject.getInt("musics_likes_count");
                                    category.musicsPlaysCount = dataObject.getInt("musics_plays_count");
                                    category.iFollow = dataObject.getBoolean("IFollow");
                                    category.imageUrl = dataObject.getString("UrlImage");
                                    dataObject.getString("created_at_human");
                                    try {
                                        dataObject.getString("created_at");
                                        dataObject.getString("updated_at");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                    // add item to list
                                    G.gridSubCategories.add(category);
                                    Log.i("result0007", "get stutus=" + array);
                                }

                                // save response to cache
                                cache.saveData(System.currentTimeMillis(), strResponse);

                                // notify rv adapter
                                gridAdapter.notifyDataSetChanged();

                                // hide loading & update data-remaining status
                                horizontalProgress.setVisibility(View.GONE);
                                G.mainHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        loadingButton.setVisibility(View.GONE);
                                    }
                                }, 500);
                                if (array.length() > 8)
                                    isFullPage[0] = true;
                                else
                                    isFullPage[0] = false;

                            } catch (JSONException e) {
                                Log.i("LOGError4425256", e.toString());
                            }
                        }
                    });
                }
            };
            call.enqueue(callback);
        }
        else {
            // On a hit the stored answer is checked, parsed and hidden the same way, without
            // saving it again.
            final String strResponse = cache.cachedData;
            if (!G.parseResponse(strResponse))
                return;
            Log.i("LOGError4425256", "cache " + strResponse);
            G.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONArray array = new JSONObject(strResponse).getJSONObject("result").getJSONArray("data");
                        // add new data to list
                        for (int i = 0; i < array.length(); i++) {
                            Category category = new Category();
                            JSONObject dataObject = array.getJSONObject(i);
                            category.id = dataObject.getInt("id");
                            dataObject.getString("name");
                            category.name = dataObject.getString("name_fa");
                            dataObject.getString("image");
                            category.musicsCount = dataObject.getInt("musics_count");
                            category.musicsLikesCount = dataObject.getInt("musics_likes_count");
                            category.musicsPlaysCount = dataObject.getInt("musics_plays_count");
                            category.iFollow = dataObject.getBoolean("IFollow");
                            category.imageUrl = dataObject.getString("UrlImage");
                            dataObject.getString("created_at_human");
                            try {
                                dataObject.getString("created_at");
                                dataObject.getString("updated_at");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // add item to list
                            G.gridSubCategories.add(category);
                            Log.i("result0007", "get stutus=" + array);
                        }
                        // notify rv adapter
                        gridAdapter.notifyDataSetChanged();
                        // The bar hidden here is horizontalProgress, as in the network branch,
                        // since the grid has no progress bar of its own.
                        horizontalProgress.setVisibility(View.GONE);
                        G.mainHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadingButton.setVisibility(View.GONE);
                            }
                        }, 500);
                        if (array.length() > 8)
                            isFullPage[0] = true;
                        else
                            isFullPage[0] = false;
                    } catch (JSONException e) {
                        Log.i("LOGError4425256", e.toString());
                    }
                }
            });
        }
    }

    /**
     * Uses the same endpoint as the sub-category row but sorted by id descending, so the grid
     * shows those sub categories in another order, two per row. G.gridSubCategories is emptied before the
     * new adapter binds to it.
     */
    public static void showGridCategories(MusicCategoriesFragment fragment) {
        if (G.gridSubCategories != null)
            G.gridSubCategories.clear();

        // create grid list
        GridLayoutManager gridLayoutManager = new GridLayoutManager(fragment.getActivity(), 2);
        fragment.gridList.setLayoutManager(gridLayoutManager);
        fragment.gridAdapter = new DetailListAdapter(G.gridSubCategories);
        fragment.gridList.setAdapter(fragment.gridAdapter);

        try {
            String url = "https://musicapp.example/api/" + "musics_cats/"+G.parentCategoryId+"/sub_cats/list";
            // The grid always starts at page 1; an IOException is printed and leaves the grid
            // empty.
            fragment.fetchGridCategories(url,1);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
