/*
 * Shows three album lists on one screen, a horizontal top list, a horizontal most-liked list and a
 * two-column grid, and fills them through a chain of page-1 loads. Each resume clears the top list
 * and loads it. After that page is handled, the favorites list is rebuilt and loaded, and after
 * that page the grid is rebuilt and loaded, each step only while hasItems is false. Every load
 * first tries a CacheStore entry with maxAgeSeconds 43200 (12 hours). On a miss it POSTs a form
 * with the token, limit 30, a sort and the page, and saves the reply once it parses. Records from
 * result.data are appended to lists held on G, and the adapters built on those lists are notified
 * inside runnables posted to G.mainHandler.
 */
package app.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.liaoinstan.springview.widget.SpringView;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.adapter.BrandListAdapter;
import app.adapter.CarListAdapter;
import app.cache.CacheStore;
import app.model.RecordInfo;
import app.util.FileHelper;
import project.controller.main_app.G;
import project.controller.main_app.R;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Views, adapters and layout managers are public fields so the static setup methods can reach them
 * through the fragment passed in.
 */
public class AlbumsFragment extends BaseNavFragment {

    /**
     * Assigned in onCreateView. onResume runs after onCreateView in the fragment lifecycle, so
     * topList is already set when loadTops uses it.
     */
    public RecyclerView favoritesList, topList, albumsGrid;
    public SpringView refreshLayout;
    /**
     * Gates the chain: the top and favorites loads start the next list only while this is false.
     * onResume clears it, and in this class only a network reply to loadAlbumPage with at least
     * one record sets it true; a cache hit in loadAlbumPage leaves it as it was.
     */
    public boolean hasItems = false;
    /**
     * Each load hides its own bar. topsProgress is hidden on any response, cache hit or failure.
     * favoritesProgress and albumsProgress are hidden only after a page parses without a
     * JSONException, or, for favorites, on failure.
     */
    public ProgressBar favoritesProgress, topsProgress, albumsProgress;
    public NestedScrollView scrollContainer;
    /**
     * Both are replaced with new horizontal managers each time loadTops or setupFavoritesList
     * runs.
     */
    public LinearLayoutManager favoritesLayoutManager, topLayoutManager;
    /**
     * favoritesAdapter wraps G.mostLikedAlbums and albumAdapter wraps G.latestAlbums. Each is
     * notified after a page of records has been appended to its list.
     */
    public CarListAdapter favoritesAdapter, albumAdapter;
    public BrandListAdapter topAdapter;
    /**
     * Set true in loadFavoritePage when any favorite record is added; nothing in this class sets
     * it back to false.
     */
    public boolean favoritesLoaded;
    /**
     * All three counters start at 1 and onResume() resets them. The setup methods always request page 1
     * whatever these hold.
     */
    public int albumsPage = 1, topPage = 1, favoritesPage = 1;

    @Override
    public void onResume() {
        // The field resets must come before loadTops, because its response handler reads hasItems
        // to decide whether to start the favorites list.
        super.onResume();
        hasItems = false;
        albumsPage = 1;
        topPage = 1;
        favoritesPage = 1;
        Log.i("onRefresh000","refrresh");
        // Starts the whole chain: tops, then favorites, then the grid.
        loadTops();

    }

    /**
     * Rebuilds the top list around an empty G.topAlbums and asks for its first page. IOException
     * from loadTopPage is only printed; the request itself runs asynchronously, so network errors
     * arrive in its callback instead.
     */
    public final void loadTops() {
        // Cleared first so that a second resume does not append page 1 again after the items kept
        // from the last visit.
        if (G.topAlbums != null) {
            G.topAlbums.clear();
        }
        // A new manager and adapter are made on every call, so the list is rebound to G.topAlbums
        // each resume.
        topLayoutManager = new LinearLayoutManager(G.activeActivity, LinearLayoutManager.HORIZONTAL, false);
        topList.setLayoutManager(topLayoutManager);

        topAdapter = new BrandListAdapter(G.topAlbums);
        topList.setAdapter(topAdapter);
        try {
            loadTopPage("https://music-api.example/api/albums/list/get_tops", 1);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The inflated root holds all three lists, their progress bars, the scroll container and
        // the SpringView refresh layout.
        View parentView = inflater.inflate(R.layout.fragment_albums, container, false);

        favoritesList = parentView.findViewById(R.id.recycler_view);
        topList = parentView.findViewById(R.id.recycler_top);
        albumsGrid = parentView.findViewById(R.id.recycler_grid);
        refreshLayout = parentView.findViewById(R.id.rootLayout);
        albumsProgress = parentView.findViewById(R.id.progress_view);
        scrollContainer = parentView.findViewById(R.id.root_view);
        favoritesProgress = parentView.findViewById(R.id.progress_favorites);
        topsProgress = parentView.findViewById(R.id.progress_tops);
        // Shown while the first top page loads; the top list's own load hides this bar again when
        // a response or a cache hit comes in.
        topsProgress.setVisibility(View.VISIBLE);
        topList.addOnScrollListener(new AlbumTopsScrollListener(this));
        favoritesList.addOnScrollListener(new AlbumsScrollListener(this));
        scrollContainer.setOnScrollChangeListener(new AlbumScrollListener(this));

        this.refreshLayout.setListener(new AlbumRefreshListener2(this));

        // A view gets key events only while it has focus, so it is made focusable in touch mode
        // and given focus before BackKeyListener2 is attached.
        parentView.setFocusableInTouchMode(true);
        parentView.requestFocus();
        parentView.setOnKeyListener(new BackKeyListener2(this));
        return parentView;
    }

    /**
     * Appends one page of albums to G.latestAlbums and refreshes the grid adapter. This is the last step
     * of the chain and starts no further load.
     */
    public final void loadAlbumPage(String url, int page) throws IOException {

        Call call;
        boolean hasMorePages[] = {false};
        G.alwaysTrue();

        CacheStore cache;
        cache = new CacheStore();
        // These values mirror the form fields sent on a miss: 30 per page, newest id first, and
        // the page asked for.
        cache.put("limit", "30");
        cache.put("sort", "id");
        cache.put("sort_type", "DESC");

        cache.put("page", "" + page);

        // 43200 seconds is 12 × 3600, that is 12 hours.
        cache.maxAgeSeconds = 43200;


// Check whether cached data exists.
        if (cache.loadCache(url)) {

            // On a hit the stored reply is used as is and no request is sent.
            final String json = cache.cachedData;
            // When G.parseResponse rejects the stored text nothing is posted, so the grid stays
            // empty and albumsProgress stays visible.
            if (G.parseResponse(json)) {
                FileHelper.logData("cache", json, "response535310");
                G.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // getJSONObject, getJSONArray, getInt and getString throw
                            // JSONException when a key is absent. A record lacking any key read
                            // below stops the loop there: records already appended stay in
                            // G.latestAlbums, but notify and hiding the bar are skipped.
                            final JSONArray res = new JSONObject(json).getJSONObject("result").getJSONArray("data");
                            for (int i = 0; i < res.length(); i++) {
                                final RecordInfo model = new RecordInfo();
                                JSONObject jObject = res.getJSONObject(i);
                                model.id = jObject.getInt("id");
                                String name = jObject.getString("name");
                                model.name = jObject.getString("name_fa");
                                String image = jObject.getString("image");
                                String create_at = jObject.getString("created_at");
                                String update_at = jObject.getString("updated_at");
                                model.imageUrl = jObject.getString("UrlImage");
                                int singerID = jObject.getInt("singer_id");
                                int courentUserID = jObject.getInt("singer_id");
                                model.musicsLikesCount = jObject.getInt("musics_likes_count");
                                model.musicsCount = jObject.getInt("musics_count");
                                model.musicsPlaysCount = jObject.getInt("musics_plays_count");
                                try {
                                    create_at = jObject.getString("created_at");
                                    update_at = jObject.getString("updated_at");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                JSONObject singer_info = jObject.getJSONObject("singer_info");
                                model.singerName = singer_info.getString("name_fa");
                                // Appends; the list is emptied only in setupAlbumGrid, so page 2
                                // would follow page 1 in the grid.
                                G.latestAlbums.add(model);
                                Log.i("result0007", "get stutus=" + res);
                            }
                            albumAdapter.notifyDataSetChanged();
                            albumsProgress.setVisibility(View.GONE);
                            if (res.length() > 8) {
                                hasMorePages[0] = true;
                            } else {
                                hasMorePages[0] = false;
                            }
                        } catch (JSONException e) {
                            FileHelper.logError(e, "LOGError442358");
                        }
                    }
                });

            }

            // Returns whether or not the cached text parsed, so a stale or broken entry never
            // falls back to the network inside this call.
            return;
        }

            // albumsPage is set only on the network path; a cache hit leaves it unchanged.
            albumsPage = page;
            MultipartBody.Builder formBuilder = new MultipartBody.Builder();
            formBuilder.setType(MultipartBody.FORM);
            // G.accessToken is sent as a plain form field on every request of this class.
            formBuilder.addFormDataPart("token", G.accessToken);
            formBuilder.addFormDataPart("limit", "30");
            // The limit, sort and page sent here match the values put into cache above. Change both
            // together so a cached entry matches what the request returns.
            Request request = FileHelper.buildRequest(url, "POST",
                    FileHelper.addPage(FileHelper.addParams(formBuilder, "sort", "id", "sort_type", "DESC"), "", page, formBuilder, "page"));
            // enqueue returns at once; the method ends before the reply, and the callbacks run on
            // an OkHttp thread, which is why list and view changes are posted to G.mainHandler.
            call = G.httpClient.newCall(request);
            call.enqueue(new Callback() {
                             @Override
                             public void onFailure(Call call, IOException e) {
                                 Log.i("cont000", "controler endf");
                                 // Unlike the top and favorites loads, a failure here leaves
                                 // albumsProgress visible and albumsPage unchanged.
                                 FileHelper.handleFailure(call, e);
                             }

                             @Override
                             public void onResponse(Call call, Response response) throws IOException {
                                 Log.i("cont000", "controler endS");
                                 // Cleared before parsing and set true per record, so after this
                                 // reply hasItems is true only if the page held at least one
                                 // album.
                                 hasItems = false;
                                 G.dismissLoadingDialog();
                                 // string() reads the whole body into memory; an OkHttp body can
                                 // be read only once.
                                 final String json = response.body().string();
                                 // A rejected reply is neither parsed nor cached.
                                 if (G.parseResponse(json)) {
                                     Log.i("response535310", json);
                                     G.mainHandler.post(new Runnable() {
                                         @Override
                                         public void run() {
                                             try {

                                                 final JSONArray res = new JSONObject(json).getJSONObject("result").getJSONArray("data");
                                                 for (int i = 0; i < res.length(); i++) {
                                                     final RecordInfo model = new RecordInfo();
                                                     JSONObject jObject = res.getJSONObject(i);
                                                     model.id = jObject.getInt("id");
                                                     String name = jObject.getString("name");
                                                     model.name = jObject.getString("name_fa");
                                                     String image = jObject.getString("image");
                                                     String create_at = jObject.getString("created_at");
                                                     String update_at = jObject.getString("updated_at");
                                                     model.imageUrl = jObject.getString("UrlImage");
                                                     int singerID = jObject.getInt("singer_id");
                                                     int courentUserID = jObject.getInt("singer_id");
                                                     model.musicsLikesCount = jObject.getInt("musics_likes_count");
                                                     model.musicsCount = jObject.getInt("musics_count");
                                                     model.musicsPlaysCount = jObject.getInt("musics_plays_count");
                                                     try {
                                                         create_at = jObject.getString("created_at");
                                                         update_at = jObject.getString("updated_at");
                                                     } catch (JSONException e) {
                                                         e.printStackTrace();
                                                     }
                                                     JSONObject singer_info = jObject.getJSONObject("singer_info");
                                                     model.singerName = singer_info.getString("name_fa");
                                                     G.latestAlbums.add(model);
                                                     // Once true, later top and favorites replies no
                                                     // longer restart the chain.
                                                     hasItems = true;
                                                     Log.i("result0007", "get stutus=" + res);
                                                 }

                                                 // Reached only if every record parsed, so a reply
                                                 // that throws mid-loop is never cached; the
                                                 // timestamp is taken when parsing ends.
                                                 cache.saveData(System.currentTimeMillis(), json);

                                                 albumAdapter.notifyDataSetChanged();
                                                 albumsProgress.setVisibility(View.GONE);
                                                 if (res.length() > 8) {
                                                     hasMorePages[0] = true;
                                                 } else {
                                                     hasMorePages[0] = false;
                                                 }
                                             } catch (JSONException e) {
                                                 FileHelper.logError(e, "LOGError442358");
                                             }
                                         }
                                     });

                                     return;
                                 }


                             }
                         });


    }

    /**
     * Loads one page of top albums into G.topAlbums from the cache or the network, then, while
     * hasItems is false, hands over to setupFavoritesList. That handover sits after the JSON try
     * block, so it also happens when parsing a page throws.
     */
    public final void loadTopPage(String url, int page) throws IOException {

        Call call;
        boolean hasMorePages[] = {false};

        G.alwaysTrue();

        CacheStore cache;
        cache = new CacheStore();
        // Same parameters as the grid's load, but against the get_tops URL.
        cache.put("limit", "30");
        cache.put("sort", "id");
        cache.put("sort_type", "DESC");

        cache.put("page", "" + page);

        cache.maxAgeSeconds = 43200;

// Check whether cached data exists.
        if (cache.loadCache(url)) {

            // The bar is hidden and the loading dialog dismissed on any hit, before the cached
            // text is checked.
            G.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    topsProgress.setVisibility(View.GONE);
                }
            });
            Log.i("cont000", "controler endS");
            G.dismissLoadingDialog();
            final String json = cache.cachedData;
            // If the cached text is rejected, nothing is posted and the favorites list is never
            // set up in this pass.
            if (G.parseResponse(json)) {
                FileHelper.logData("cache", json, "response5353");
                G.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            final JSONArray res = new JSONObject(json).getJSONObject("result").getJSONArray("data");

                            for (int i = 0; i < res.length(); i++) {
                                final RecordInfo model = new RecordInfo();
                                JSONObject jObject = res.getJSONObject(i);
                                model.id = jObject.getInt("id");
                                String name = jObject.getString("name");
                                model.name = jObject.getString("name_fa");
                                String image = jObject.getString("image");
                                String create_at = jObject.getString("created_at");
                                String update_at = jObject.getString("updated_at");
                                model.imageUrl = jObject.getString("UrlImage");
                                int singerID = jObject.getInt("singer_id");
                                int courentUserID = jObject.getInt("singer_id");
                                model.musicsCount = jObject.getInt("musics_count");
                                model.musicsPlaysCount = jObject.getInt("musics_plays_count");
                                model.musicsLikesCount = jObject.getInt("musics_likes_count");
                                try {
                                    create_at = jObject.getString("created_at");
                                    update_at = jObject.getString("updated_at");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                JSONObject singer_info = jObject.getJSONObject("singer_info");
                                model.singerName = singer_info.getString("name_fa");
                                // G.topAlbums is the list topAdapter was built on in loadTops.
                                G.topAlbums.add(model);
                                Log.i("result0007", "get stutus=" + res);
                            }
                            // topAdapter was built on G.topAlbums in loadTops, so notifying it
                            // shows the appended records.
                            topAdapter.notifyDataSetChanged();
                            if (res.length() > 8) {
                                hasMorePages[0] = true;
                            } else {
                                hasMorePages[0] = false;
                            }
                        } catch (JSONException e) {
                            FileHelper.logError(e, "LOGError442358");
                        }
                        // With hasItems false (as after onResume), this rebuilds and loads the
                        // favorites list; the grid follows from the favorites load.
                        if (!hasItems) {
                            setupFavoritesList(AlbumsFragment.this);
                        }
                    }
                });

            }

            return;
        }

        MultipartBody.Builder formBuilder = new MultipartBody.Builder();
        formBuilder.setType(MultipartBody.FORM);
        formBuilder.addFormDataPart("token", G.accessToken);
        formBuilder.addFormDataPart("limit", "30");
        // The form carries token, limit 30, sort id, sort_type DESC and the page, matching the
        // cache parameters put above.
        Request request = FileHelper.buildRequest(url, "POST",
                FileHelper.addPage(FileHelper.addParams(formBuilder, "sort", "id", "sort_type", "DESC"), "", page, formBuilder, "page"));
        call = G.httpClient.newCall(request);
        call.enqueue(new Callback() {
                         @Override
                         public void onFailure(Call call, IOException e) {
                             Log.i("cont000", "controler endf");
                             FileHelper.handleFailure(call, e);
                             // The bar goes and the tops' counter steps back, so the next scroll
                             // to the end asks for this page again.
                             G.mainHandler.post(new Runnable() {
                                 @Override
                                 public void run() {
                                     topsProgress.setVisibility(View.GONE);
                                     // For example, a failed page 3 sets topPage to 2.
                                     topPage = page - 1;
                                 }
                             });
                         }

                         @Override
                         public void onResponse(Call call, Response response) throws IOException {
                             // Hidden for any reply, including one G.parseResponse rejects.
                             G.mainHandler.post(new Runnable() {
                                 @Override
                                 public void run() {
                                     topsProgress.setVisibility(View.GONE);
                                 }
                             });
                             Log.i("cont000", "controler endS");
                             G.dismissLoadingDialog();
                             final String json = response.body().string();
                             // A rejected reply ends here without caching, notifying or starting
                             // the favorites list.
                             if (G.parseResponse(json)) {
                                 Log.i("response5353", json);

                                 G.mainHandler.post(new Runnable() {
                                     @Override
                                     public void run() {

                                         try {

                                             final JSONArray res = new JSONObject(json).getJSONObject("result").getJSONArray("data");
                                             for (int i = 0; i < res.length(); i++) {
                                                 final RecordInfo model = new RecordInfo();
                                                 JSONObject jObject = res.getJSONObject(i);
                                                 model.id = jObject.getInt("id");
                                                 String name = jObject.getString("name");
                                                 model.name = jObject.getString("name_fa");
                                                 String image = jObject.getString("image");
                                                 String create_at = jObject.getString("created_at");
                                                 String update_at = jObject.getString("updated_at");
                                                 model.imageUrl = jObject.getString("UrlImage");
                                                 int singerID = jObject.getInt("singer_id");
                                                 int courentUserID = jObject.getInt("singer_id");
                                                 model.musicsCount = jObject.getInt("musics_count");
                                                 model.musicsPlaysCount = jObject.getInt("musics_plays_count");
                                                 model.musicsLikesCount = jObject.getInt("musics_likes_count");
                                                 try {
                                                     create_at = jObject.getString("created_at");
                                                     update_at = jObject.getString("updated_at");
                                                 } catch (JSONException e) {
                                                     e.printStackTrace();
                                                 }
                                                 JSONObject singer_info = jObject.getJSONObject("singer_info");
                                                 model.singerName = singer_info.getString("name_fa");
                                                 G.topAlbums.add(model);
                                                 Log.i("result0007", "get stutus=" + res);
                                             }
                                             // Saved only when the whole page parsed without a
                                             // JSONException.
                                             cache.saveData(System.currentTimeMillis(), json);
                                             topAdapter.notifyDataSetChanged();
                                             if (res.length() > 8) {
                                                 hasMorePages[0] = true;
                                             } else {
                                                 hasMorePages[0] = false;
                                             }
                                         } catch (JSONException e) {
                                             FileHelper.logError(e, "LOGError442358");
                                         }

                                         // Runs after the try block, so even a page that failed to
                                         // parse still starts the favorites list while hasItems is
                                         // false.
                                         if (!hasItems) {
                                             Log.i("load0089", "setfaveritList1");
                                             setupFavoritesList(AlbumsFragment.this);
                                         }
                                     }
                                 });
                                 return;
                             }
                         }
                     }


        );

    }

    /**
     * Loads one page of the most-liked albums into G.mostLikedAlbums, then, while hasItems is
     * false, calls setupAlbumGrid. This is the middle step of the chain started by loadTops.
     */
    public final void loadFavoritePage(String url, int page) throws IOException {

        Call call;
        boolean hasMorePages[] = {false};

        G.alwaysTrue();
        Log.i("load0089", url + " " + page);
        CacheStore cache;
        cache = new CacheStore();
        cache.put("limit", "30");
        // Sorted by musics_likes_count, highest first; the URL is the same one the grid uses, and
        // only this sort value sets the two requests apart.
        cache.put("sort", "musics_likes_count");
        cache.put("sort_type", "DESC");

        cache.put("page", "" + page);

        cache.maxAgeSeconds = 43200;
// Check whether cached data exists.
        if (cache.loadCache(url)) {

            final String json = cache.cachedData;
            // If the cached text is rejected, nothing is posted and the grid is never set up in
            // this pass.
            if (G.parseResponse(json)) {
                FileHelper.logData("cache", json, "response535384");
                G.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            final JSONArray res = new JSONObject(json).getJSONObject("result").getJSONArray("data");
                            for (int i = 0; i < res.length(); i++) {
                                final RecordInfo model = new RecordInfo();
                                JSONObject jObject = res.getJSONObject(i);
                                model.id = jObject.getInt("id");
                                String name = jObject.getString("name");
                                model.name = jObject.getString("name_fa");
                                String image = jObject.getString("image");
                                String create_at = jObject.getString("created_at");
                                String update_at = jObject.getString("updated_at");
                                model.imageUrl = jObject.getString("UrlImage");
                                int singerID = jObject.getInt("singer_id");
                                model.musicsLikesCount = jObject.getInt("musics_likes_count");
                                model.musicsCount = jObject.getInt("musics_count");
                                model.musicsPlaysCount = jObject.getInt("musics_plays_count");
                                try {
                                    create_at = jObject.getString("created_at");
                                    update_at = jObject.getString("updated_at");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                JSONObject singer_info = jObject.getJSONObject("singer_info");
                                model.singerName = singer_info.getString("name_fa");
                                // Appended after the list was emptied in setupFavoritesList.
                                G.mostLikedAlbums.add(model);
                                // Set once per record, so it ends true whenever at least one
                                // record was added, and stays false for an empty page.
                                favoritesLoaded = true;
                                Log.i("result0007", "get stutus=" + res);
                            }
                            favoritesAdapter.notifyDataSetChanged();
                            favoritesProgress.setVisibility(View.GONE);
                            if (res.length() > 8) {
                                hasMorePages[0] = true;
                            } else {
                                hasMorePages[0] = false;
                            }
                        } catch (JSONException e) {
                            FileHelper.logError(e, "LOGError442358");
                        }
                        Log.i("LOGError442338", FileHelper.startBuilder("").append(hasItems).toString());
                        // Placed after the try block, so the grid is set up even when this page
                        // threw while parsing.
                        if (!hasItems) {
                            setupAlbumGrid(AlbumsFragment.this);
                        }
                    }
                });

            }

            return;
        }
        MultipartBody.Builder formBuilder = new MultipartBody.Builder();
        formBuilder.setType(MultipartBody.FORM);
        formBuilder.addFormDataPart("token", G.accessToken);
        formBuilder.addFormDataPart("limit", "30");
        // Matches the cache parameters above: limit 30, sort musics_likes_count, DESC and the
        // page.
        Request request = FileHelper.buildRequest(url, "POST",
                FileHelper.addPage(FileHelper.addParams(formBuilder, "sort", "musics_likes_count", "sort_type", "DESC"), "", page, formBuilder,
                "page"));
        call = G.httpClient.newCall(request);

        call.enqueue(new Callback() {
                         @Override
                         public void onFailure(Call call, IOException e) {
                             Log.i("cont000", "controler endf");
                             FileHelper.handleFailure(call, e);
                             // The bar goes and the favorites' counter steps back, so the next
                             // scroll to the end asks for this page again.
                             G.mainHandler.post(new Runnable() {
                                 @Override
                                 public void run() {
                                     favoritesProgress.setVisibility(View.GONE);
                                     favoritesPage = page - 1;
                                 }
                             });
                         }

                         @Override
                         public void onResponse(Call call, Response response) throws IOException {
                             Log.i("cont000", "controler endS");
                             G.dismissLoadingDialog();
                             // The body is read on the OkHttp thread; only the parsing and view
                             // updates are posted.
                             final String json = response.body().string();
                             if (G.parseResponse(json)) {
                                 Log.i("response535384", json);

                                 G.mainHandler.post(new Runnable() {
                                     @Override
                                     public void run() {

                                         try {

                                             final JSONArray res = new JSONObject(json).getJSONObject("result").getJSONArray("data");
                                             for (int i = 0; i < res.length(); i++) {
                                                 final RecordInfo model = new RecordInfo();
                                                 JSONObject jObject = res.getJSONObject(i);
                                                 model.id = jObject.getInt("id");
                                                 String name = jObject.getString("name");
                                                 model.name = jObject.getString("name_fa");
                                                 String image = jObject.getString("image");
                                                 String create_at = jObject.getString("created_at");
                                                 String update_at = jObject.getString("updated_at");
                                                 model.imageUrl = jObject.getString("UrlImage");
                                                 int singerID = jObject.getInt("singer_id");
                                                 model.musicsLikesCount = jObject.getInt("musics_likes_count");
                                                 model.musicsCount = jObject.getInt("musics_count");
                                                 model.musicsPlaysCount = jObject.getInt("musics_plays_count");
                                                 try {
                                                     create_at = jObject.getString("created_at");
                                                     update_at = jObject.getString("updated_at");
                                                 } catch (JSONException e) {
                                                     e.printStackTrace();
                                                 }
                                                 JSONObject singer_info = jObject.getJSONObject("singer_info");
                                                 model.singerName = singer_info.getString("name_fa");
                                                 G.mostLikedAlbums.add(model);
                                                 favoritesLoaded = true;
                                                 Log.i("result0007", "get stutus=" + res);
                                             }
                                             // Cached only if every record parsed.
                                             cache.saveData(System.currentTimeMillis(), json);

                                             favoritesAdapter.notifyDataSetChanged();
                                             favoritesProgress.setVisibility(View.GONE);
                                             if (res.length() > 8) {
                                                 hasMorePages[0] = true;
                                             } else {
                                                 hasMorePages[0] = false;
                                             }
                                         } catch (JSONException e) {
                                             FileHelper.logError(e, "LOGError442358");
                                         }
                                         Log.i("LOGError442338", FileHelper.startBuilder("").append(hasItems).toString());


                                         if (!hasItems) {
                                             // With hasItems still false this starts the grid, the
                                             // last step of the chain.
                                             setupAlbumGrid(AlbumsFragment.this);
                                         }
                                     }
                                 });

                                 return;
                             }

                         }
                     }

        );

    }

    /**
     * Rebuilds the grid from an empty G.latestAlbums and requests its first page. It is static and acts
     * only on the fragment passed in.
     */
    public static void setupAlbumGrid(final AlbumsFragment fragment) {
        // Emptied before the new adapter is made, so the grid starts from page 1 with no leftover
        // items.
        if (G.latestAlbums != null) {
            G.latestAlbums.clear();
        }
        // Two columns: a full page of 30 albums fills 15 rows.
        GridLayoutManager layoutManager = new GridLayoutManager(fragment.getActivity(), 2);
        fragment.albumsGrid.setLayoutManager(layoutManager);
        fragment.albumAdapter = new CarListAdapter(G.latestAlbums);
        fragment.albumsGrid.setAdapter(fragment.albumAdapter);
        try {
            // The grid's IOException is only printed; network failures reach the enqueued callback
            // instead.
            fragment.loadAlbumPage("https://music-api.example/api/albums/list", 1);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Rebuilds the favorites list from an empty G.mostLikedAlbums and requests its first page. Each call
     * replaces the layout manager and adapter.
     */
    public static void setupFavoritesList(final AlbumsFragment fragment) {
        Log.i("load0089", "setfaveritList2");
        // Emptied so the page-1 load below does not append to the previous visit's favorites.
        if (G.mostLikedAlbums != null) {
            G.mostLikedAlbums.clear();
        }
        // Horizontal, not reversed, like the top list.
        fragment.favoritesLayoutManager = new LinearLayoutManager(G.activeActivity, LinearLayoutManager.HORIZONTAL, false);
        fragment.favoritesList.setLayoutManager(fragment.favoritesLayoutManager);

        fragment.favoritesAdapter = new CarListAdapter(G.mostLikedAlbums);
        fragment.favoritesList.setAdapter(fragment.favoritesAdapter);
        try {
            // The favorites load may in turn call setupAlbumGrid on this same fragment.
            fragment.loadFavoritePage("https://music-api.example/api/albums/list", 1);

        } catch (IOException e) {
            e.printStackTrace();
        }

    }
}
