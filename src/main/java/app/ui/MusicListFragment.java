/*
 * Shows a paged music chart list in a RecyclerView under four tabs. initList clears G.chartTracks,
 * wraps a SectionListAdapter in a LoadMoreAdapter with a loading footer, and requests page 1
 * through loadSongs. EndOfListScrollListener asks that adapter for more while hasMore is true.
 * loadSongs serves a page from CacheStore when loadCache succeeds, but never for the latest-played
 * list. Otherwise it POSTs to the server and stores the parsed answer. Either way the rows are
 * appended to the shared G.chartTracks, and the adapter is refilled with the whole list.
 * highlightTab restyles the tabs so only the selected one looks active and ignores touches.
 */
package app.ui;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.liaoinstan.springview.widget.SpringView;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.adapter.SectionListAdapter;
import app.cache.CacheStore;
import app.cache.ItemType;
import app.model.TrackInfo;
import app.util.FileHelper;
import project.controller.main_app.G;
import loadmore.LoadMoreAdapter;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.Response;

/*
 * Shows list of all musics using pagination.
 * List can be viewed in 4 modes, one for each tab.
 */
public class MusicListFragment extends BaseNavFragment {

    //api path on each mode of songs list
    public String apiPath = "musics/list";
    //string that will be passed to api to order the list
    public String sortType = "DESC";

    /**
     * Wraps songAdapter and adds the footer row. It is created in initList, so it is null until
     * initList has run, and EndOfListScrollListener calls loadMore on it.
     */
    public LoadMoreAdapter loadMoreAdapter;
    /**
     * Its items are cleared and refilled from G.chartTracks after every page, so it shows every
     * page loaded since the last initList.
     */
    public SectionListAdapter songAdapter;


    //tabs, their icons and bars
    public ViewGroup topTab, latestTab, popularTab, newestTab;
    /**
     * highlightTab dims all four icons to alpha 0.2 and tints them startColor, then gives the
     * selected one alpha 1 and a colorPrimaryDark tint.
     */
    public ImageView newestIcon, popularIcon, latestIcon , topIcon;
    public ImageView topBar, popularBar, newestBar, latestBar;
    /**
     * This is the view last passed to highlightTab, which has been made non-clickable.
     */
    public View selectedTab;

    public RecyclerView recyclerView;

    //app bar title text view
    public TextView titleText;

    //next page control to load in each load more
    public int page = 1;
    //confirm that we have more musics from server
    public boolean hasMore = false;
    /**
     * This is the pull-to-refresh container, driven by the SwipeRefreshListener set in
     * onCreateView.
     */
    public SpringView springView;

    /**
     * Clears G.fragmentBackStack and registers this fragment as G.currentFragment before
     * super.onResume, every time the fragment returns to the front.
     */
    @Override
    public void onResume() {
        if (G.fragmentBackStack!=null) G.fragmentBackStack.clear();
        G.currentFragment = this;
        super.onResume();
    }

    /**
     * Binds the views and listeners, then passes a starting tab to G.clickView; it doesn't call
     * initList itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        //create view from xml file
        View view = inflater.inflate(R.layout.fragment_music_list, container, false);


        //init track list
        recyclerView = view.findViewById(R.id.trackList);
        // Field names don't match the view ids they are bound to; for example, newestTab takes
        // latestPlayedTab. The listeners attached below, not the field names, decide what each tab
        // does.
        topTab = view.findViewById(R.id.topSongsTab);
        latestTab = view.findViewById(R.id.mostRecentTab);
        popularTab = view.findViewById(R.id.mostLikedTab);
        newestTab = view.findViewById(R.id.latestPlayedTab);
        newestIcon = view.findViewById(R.id.newestIcon);
        popularIcon = view.findViewById(R.id.popularIcon);
        latestIcon = view.findViewById(R.id.latestIcon);
        topIcon = view.findViewById(R.id.topIcon);
        topBar = view.findViewById(R.id.boxTopSongs);
        latestBar = view.findViewById(R.id.boxMostRecent);
        newestBar = view.findViewById(R.id.boxLatestPlayed);
        popularBar = view.findViewById(R.id.boxMostLiked);
        titleText = view.findViewById(R.id.titleText);
        springView= view.findViewById(R.id.spring);

        //load native ad
        if(G.adPage2UnderList==1){
            // A native ad is requested into parentPlayerLay only when adPage2UnderList is exactly 1.
            new G().loadNativeAd(view,"ca-app-pub-0000000000000000/0000000000",R.id.parentPlayerLay);

        }

        springView.setListener(new SwipeRefreshListener(this));

        // This drives paging: loadMore fires when the list hits its end while hasMore is true.
        recyclerView.addOnScrollListener(new EndOfListScrollListener(this));

        // Each tab gets its own listener instance bound to this fragment. Pairings such as topTab
        // with NewestMusicClickListener are exactly as written here.
        newestTab.setOnClickListener(  new LatestPlayedClickListener2(this)  );
        topTab.setOnClickListener(new NewestMusicClickListener(this));
        popularTab.setOnClickListener(new MostLikedClickListener(this));
        latestTab.setOnClickListener(new TopMusicClickListener(this));

        // Picks the starting tab by chartsOpenedFromHome: latestTab when set, otherwise topTab.
        if (G.chartsOpenedFromHome) {
            G.clickView(latestTab);
        } else
        {

            G.clickView(topTab);

        }

        // The root view must be focusable in touch mode and hold focus to receive key events,
        // which BackKeyListener5 needs in order to see the back key.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new BackKeyListener5(this));






        return view;
    }

    /**
     * Clears the queue, sets up the adapters and loads the first page of the current list
     */
    public static void initList(MusicListFragment fragment) {
        // loadSongs only ever appends to G.chartTracks, so clearing it here keeps a new list from
        // starting after the previous tab's rows.
        if (G.chartTracks != null) {
            G.chartTracks.clear();
        }
        fragment.recyclerView.setLayoutManager(new LinearLayoutManager(G.activeActivity));

        // A new adapter pair is built on every call, which drops the old items and footer state.
        fragment.songAdapter = new SectionListAdapter(G.activeActivity);
        fragment.loadMoreAdapter = new LoadMoreAdapter(G.activeActivity, fragment.songAdapter);
        LoadMoreAdapter.Footer.Builder builder = new LoadMoreAdapter.Footer.Builder();
        builder.layoutId = R.layout.loading_layout;
        fragment.loadMoreAdapter.footer = new LoadMoreAdapter.Footer(builder, null);
        // The RecyclerView shows the wrapper, so notifications sent through
        // recyclerView.getAdapter() reach the LoadMoreAdapter.
        fragment.recyclerView.setAdapter(fragment.loadMoreAdapter);
        //init the listener for load more
        fragment.loadMoreAdapter.listener = new ListenerHolder(fragment);
        //first api call
        fragment.loadSongs("https://musicapp.example/api/" + fragment.apiPath, 1,fragment.sortType);
    }

    /**
     * Calls a new page for current list
     *
     * @param url  the url to send the request
     * @param page page number
     * @param sortType order of the list
     */
    public final void loadSongs(String url, int page, String sortType) {
        FileHelper.logInt("", page, "log02368");
        //a local variable can't be modified inside a callback so a one element array is used
        final boolean[] hasMorePages = {false};
        // The store carries limit 30, sort by id, the sort order and the page number, which are
        // the same values the network request sends.
        CacheStore store = new CacheStore();
        store.put("limit","30");
        store.put("sort","id");
        store.put("sort_type",sortType);
        store.put("page",""+page);
        // This works out to 60 * 60 * 12 = 43200 seconds, or 12 hours.
        store.maxAgeSeconds = 60 * 60 * 12;
        //use the cached data if it's valid, except for the latest played list
        if (store.loadCache(url) && !"https://musicapp.example/api/musics/list/latest_user_played".equals(url)) {
            // Reaching here means loadCache succeeded and the URL isn't latest_user_played.
            // cachedData holds the stored response text that saveData wrote in the network branch.
            String result = store.cachedData;


            // Rows are read from the result string after parseResponse succeeds, not from
            // G.resultJson, which another answer may have replaced before the runnable runs.
            if (G.parseResponse(result)) {

                FileHelper.logData("cache", result, "response5353");
                // Parsing and adapter updates run as a main-handler runnable, so they happen after
                // loadSongs has returned.
                G.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {

                        try {
                            // Rows sit at result.data in the response JSON. If either level is
                            // missing, JSONException is thrown and caught below, and no rows are
                            // added.
                            final JSONArray dataArray = new JSONObject(result).getJSONObject("result").getJSONArray("data");
                            // An empty page switches the footer to its no-more state, and the loop
                            // below then adds nothing.
                            if (dataArray.length() == 0) {
                                Log.w("response53534", "" + dataArray.length());
                                loadMoreAdapter.footerType = LoadMoreAdapter.TYPE_NO_MORE;
                                loadMoreAdapter.noMore = true;
                                loadMoreAdapter.notifyDataSetChanged();
                            }
                            // Each row becomes one TrackInfo appended to G.chartTracks. Reads
                            // whose result is dropped, such as name, image, comments_count,
                            // plays_count and album_id, still throw if the key is missing or
                            // mistyped. That ends the page, but rows already appended stay in
                            // G.chartTracks.
                            for (int i = 0; i < dataArray.length(); i++) {
                                JSONObject data = dataArray.getJSONObject(i);
                                TrackInfo song = new TrackInfo();
                                song.type = ItemType.ITEM;
                                song.id = data.getInt("id");
                                data.getString("name");
                                song.name = data.getString("name_fa");
                                data.getString("image");
                                song.lyric = data.getString("lyric");
                                song.downloadLink = data.getString("downoad_links");
                                song.liked = data.getBoolean("ILiked");
                                song.saved = data.getBoolean("ISaved");
                                song.likesCount = data.getInt("likes_count");
                                data.getInt("comments_count");
                                data.getInt("plays_count");
                                data.getInt("album_id");
                                song.singerId = data.getInt("singer_id");
                                // created_at and updated_at have their own catch, so a missing or
                                // non-integer timestamp is only logged and the row is kept.
                                try {
                                    data.getInt("created_at");
                                    data.getInt("updated_at");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                song.imageUrl = data.getString("UrlImage");
                                // singer_info must be an object with name_fa and id. Its id
                                // replaces the singer_id read a few lines earlier.
                                JSONObject singer = data.getJSONObject("singer_info");
                                song.singerName = singer.getString("name_fa");
                                song.singerId = singer.getInt("id");


                                G.chartTracks.add(song);
                                Log.i("result0007", "get stutus=" + dataArray);
                                // This is set once per appended row; in this branch hasMore is
                                // only ever set to true.
                                hasMore = true;

                            }
                            // Posting again makes the adapter refresh run as a separate message
                            // after this parsing runnable completes.
                            G.mainHandler.post(new Runnable() {
                                @Override
                                public void run() {

                                    //now we have our list data and need to notify it
                                    songAdapter.items.clear();
                                    // The whole of G.chartTracks is copied in, so after two pages
                                    // of 30 rows the adapter holds 60 items.
                                    songAdapter.items.addAll(G.chartTracks);
                                    songAdapter.notifyDataSetChanged();
                                    // The footer returns to its loading state, with loading and
                                    // loadFailed cleared and enabled set, and then only the footer
                                    // row is re-bound.
                                    loadMoreAdapter.footerType = LoadMoreAdapter.TYPE_LOADING;
                                    loadMoreAdapter.loading = false;
                                    loadMoreAdapter.enabled = true;
                                    loadMoreAdapter.loadFailed = false;
                                    int position = loadMoreAdapter.getFooterPosition();
                                    loadMoreAdapter.notifyItemRangeChanged(position, 1);
                                    recyclerView.getAdapter().notifyDataSetChanged();

                                }
                            });
                            if (dataArray.length() > 8) hasMorePages[0] = true;
                            else hasMorePages[0] = false;

                        } catch (JSONException e) {
                            FileHelper.logError(e, "response53534");
                        }

                    }
                });


            }

        //if cache was outdated we should send request to server
        } else {
            // This branch covers a cache miss and the latest-played list. The page is fetched with
            // a multipart form POST carrying the access token and limit 30. FileHelper.addParams
            // and addPage add the sort, sort_type and page values.
            MultipartBody.Builder builder = new MultipartBody.Builder();
            builder.setType(MultipartBody.FORM);
            builder.addFormDataPart("token", G.accessToken);
            builder.addFormDataPart("limit","30");
            MultipartBody body = FileHelper.addPage(FileHelper.addParams(builder,"sort","id","sort_type",sortType),"",page,builder,"page");
            // this.page records the requested page only on this network path; a cache hit leaves
            // it unchanged.
            this.page = page;
            Request request = FileHelper.buildRequest(url, "POST", body);

            // enqueue returns at once, and OkHttp runs the callbacks later on its own threads.
            Call call = G.httpClient.newCall(request);
            call.enqueue(new Callback() {

                @Override
                public void onFailure(Call httpCall, IOException e) {
                    Log.i("cont000", "controler endf");

                    httpCall.cancel();
                    G.dismissLoadingDialog();

                    G.mainHandler.post(new Runnable() {
                        @Override
                        public void run() {

                        }
                    });
                    // The error text goes to G.onRequestFailure, and the list and hasMore are left
                    // untouched.
                    G.onRequestFailure(e.toString());
                }

                @Override
                public void onResponse(Call httpCall, Response httpResponse) throws IOException {
                    Log.i("cont000", "controler endS");
                    // hasMore is cleared on every server answer before parsing, even when
                    // G.parseResponse rejects it. Only parsed rows set it back to true, which
                    // stops EndOfListScrollListener from paging past the end.
                    hasMore = false;
                    G.dismissLoadingDialog();
                    // string() reads and consumes the whole body. value is final so the posted
                    // runnable can use it, and it is also what gets stored below.
                    final String value = httpResponse.body().string();
                    if (G.parseResponse(value)) {
                        Log.i("response5353", value);
                        G.mainHandler.post(new Runnable() {
                            @Override
                            public void run() {

                                try {
                                    final JSONArray dataArray = new JSONObject(value).getJSONObject("result").getJSONArray("data");
                                    if (dataArray.length() == 0) {
                                        Log.w("response53534", "" + dataArray.length());
                                        loadMoreAdapter.footerType = LoadMoreAdapter.TYPE_NO_MORE;
                                        loadMoreAdapter.noMore = true;
                                        loadMoreAdapter.notifyDataSetChanged();
                                    }
                                    // This is the same row mapping as the cache branch, so keep
                                    // both loops in step when the response fields change.
                                    for (int i = 0; i < dataArray.length(); i++) {
                                        JSONObject data = dataArray.getJSONObject(i);
                                        TrackInfo song = new TrackInfo();
                                        song.type = ItemType.ITEM;
                                        song.id = data.getInt("id");
                                        data.getString("name");
                                        song.name = data.getString("name_fa");
                                        data.getString("image");
                                        song.lyric = data.getString("lyric");
                                        song.downloadLink = data.getString("downoad_links");
                                        song.liked = data.getBoolean("ILiked");
                                        song.saved = data.getBoolean("ISaved");
                                        song.likesCount = data.getInt("likes_count");
                                        data.getInt("comments_count");
                                        data.getInt("plays_count");
                                        data.getInt("album_id");
                                        song.singerId = data.getInt("singer_id");
                                        try {
                                            data.getInt("created_at");
                                            data.getInt("updated_at");
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                        song.imageUrl = data.getString("UrlImage");
                                        JSONObject singer = data.getJSONObject("singer_info");
                                        song.singerName = singer.getString("name_fa");
                                        song.singerId = singer.getInt("id");


                                        G.chartTracks.add(song);
                                        Log.i("result0007", "get stutus=" + dataArray);
                                        hasMore = true;

                                    }

                                    //now we have our list data and need to notify it
                                    songAdapter.items.clear();
                                    // Unlike the cache branch, the refresh happens inside this
                                    // same runnable, and the footer fields are not reset.
                                    songAdapter.items.addAll(G.chartTracks);
                                    songAdapter.notifyDataSetChanged();
                                    loadMoreAdapter.notifyDataSetChanged();

                                    recyclerView.getAdapter().notifyDataSetChanged();
                                    if (dataArray.length() > 8) hasMorePages[0] = true;
                                    else hasMorePages[0] = false;
                                    // The answer is stored only after every row has parsed, since
                                    // a JSONException skips this line. The stored text is what the
                                    // cache branch reads back later.
                                    store.saveData(System.currentTimeMillis(), value);

                                } catch (JSONException e) {
                                    FileHelper.logError(e, "response53534");
                                }


                            }
                        });


                    }

                }

            });
        }
    }

    /**
     * Resets all four tabs to unselected: no background, clickable, icons and bars dimmed and
     * tinted startColor. It then marks view as selected with the selected background, made
     * non-clickable so touches on it don't fire its listener. Its icon is set to full opacity with
     * a colorPrimaryDark tint, and bar gets colorPrimaryDark at alpha 0.2. The fragment must be
     * attached, because colors are read through getContext().
     */
    public static void highlightTab(MusicListFragment fragment, View view, ImageView icon, ImageView bar) {
        fragment.topTab.setBackground(null);
        fragment.latestTab.setBackground(null);
        fragment.popularTab.setBackground(null);
        fragment.newestTab.setBackground(null);
        fragment.topTab.setClickable(true);
        fragment.latestTab.setClickable(true);
        fragment.popularTab.setClickable(true);
        fragment.newestTab.setClickable(true);
        fragment.newestIcon.setAlpha(0.2f);
        fragment.popularIcon.setAlpha(0.2f);
        fragment.latestIcon.setAlpha(0.2f);
        fragment.topIcon.setAlpha(0.2f);
        fragment.newestIcon.setColorFilter(fragment.getContext().getResources().getColor(R.color.startColor), android.graphics.PorterDuff.Mode.SRC_IN);
        fragment.popularIcon.setColorFilter(fragment.getContext().getResources().getColor(R.color.startColor), android.graphics.PorterDuff.Mode.SRC_IN);
        fragment.latestIcon.setColorFilter(fragment.getContext().getResources().getColor(R.color.startColor), android.graphics.PorterDuff.Mode.SRC_IN);
        fragment.topIcon.setColorFilter(fragment.getContext().getResources().getColor(R.color.startColor), android.graphics.PorterDuff.Mode.SRC_IN);

        fragment.newestBar.setAlpha(0.2f);
        fragment.newestBar.setBackgroundResource(R.color.startColor);
        fragment.popularBar.setBackgroundResource(R.color.startColor);
        fragment.latestBar.setBackgroundResource(R.color.startColor);
        fragment.topBar.setBackgroundResource(R.color.startColor);
        bar.setBackgroundResource(R.color.colorPrimaryDark);
        bar.setAlpha(0.2f);
        view.setBackgroundResource(R.drawable.tab_selectedplaylist_shape);
        view.setClickable(false);
        icon.setAlpha(1f);
        icon.setColorFilter(fragment.getContext().getResources().getColor(R.color.colorPrimaryDark), android.graphics.PorterDuff.Mode.SRC_IN);
        fragment.selectedTab = view;

    }


}
