/*
 * Shows a four-tab song list with a search box, filled one page at a time into the shared
 * MainApplication.songListTracks. onCreateView binds views, attaches listener objects that each
 * get this fragment, clicks the stored tab, then calls reload. reload empties the shared list,
 * wraps it in one adapter that this list and PlayerFragment.playlistView share, and requests page
 * 1. fetchSongs takes a page from CacheStore when available, otherwise from a form POST. It then
 * parses the JSON on the main thread into TrackInfo items and refreshes the adapter.
 */
package app.ui;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.liaoinstan.springview.widget.SpringView;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.adapter.VariantListAdapter;
import app.cache.CacheStore;
import app.model.TrackInfo;
import app.widget.RefreshControl;
import app.util.FileHelper;
import project.controller.R;
import project.controller.main_app.MainApplication;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Song list screen with four tabs, a search box and paged loading into the shared
 * MainApplication.songListTracks list.
 */
public class SongListFragment extends BaseNavFragment implements RefreshControl {

    public RecyclerView recyclerView;
    public VariantListAdapter mAdapter;
    public ImageView topTabIcon;
    public EditText searchInput;
    public ImageView playedTabIcon;
    public ImageView savedTabIcon;
    public ImageView searchTabIcon;
    public ImageView clearIcon;
    public ViewGroup emptyContainer;
    public SpringView refreshLayout;
    public ProgressBar progressBar;

    public int loadedPage = 0;
    /**
     * Within fetchSongs it is set false when handling of a page starts and true after each track
     * is added. It ends true only when the latest page yielded at least one track.
     */
    public boolean itemsLoaded = false;
    /**
     * Gate for fetchSongs. A call that finds it false returns at once. It goes back to true 300 ms
     * after the call that cleared it, whether or not that request has finished.
     */
    public boolean canRequest = true;
    /**
     * Endpoint suffix that reload appends to the API base URL. It must be set before reload runs,
     * since a null field would be concatenated as the text null.
     */
    public String apiPath;

    /**
     * Intentionally does nothing; this screen does not follow the keyboard.
     */
    @Override
    public void setKeyboardOpen(boolean open) {
    }

    /**
     * reload, run at the end, reads recyclerView, searchInput and progressBar, so every view field
     * is bound before it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.tabs_fragment_layout, container, false);

        recyclerView = rootView.findViewById(R.id.recyclerView);
        searchInput = rootView.findViewById(R.id.searchInput);
        playedTabIcon = rootView.findViewById(R.id.TabIcon4);
        savedTabIcon = rootView.findViewById(R.id.TabIcon3);
        searchTabIcon = rootView.findViewById(R.id.TabIcon1);
        clearIcon = rootView.findViewById(R.id.clearIcon);
        topTabIcon = rootView.findViewById(R.id.TabIcon2);
        emptyContainer = rootView.findViewById(R.id.emptyContainer);
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        progressBar = rootView.findViewById(R.id.progressBar);
        // Hidden at start. The response handlers in fetchSongs only ever set it to GONE again.
        progressBar.setVisibility(View.GONE);

        recyclerView.addOnScrollListener(new PagedScrollListener(this));
        refreshLayout.setListener(new RefreshReloadListener(this));

        playedTabIcon.setOnClickListener(new LatestPlayedClickListener(this));
        savedTabIcon.setOnClickListener(new SavedMusicsClickListener2(this));
        searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
        searchInput.addTextChangedListener(new SearchTextWatcher(this));
        searchTabIcon.setOnClickListener(new ClearSearchClickListener2(this));
        clearIcon.setOnClickListener(new SearchClearClickListener(this));
        topTabIcon.setOnClickListener(new TopsTabClickListener(this));

        // A View's OnKeyListener only gets key events while that view has focus. So the root is
        // made focusable in touch mode and focused before BackKeyListener4 is attached.
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus(); // برای گرفتن فوکوس
        rootView.setOnKeyListener(new BackKeyListener4(this));

        // Replays the remembered tab by clicking its icon through MainApplication.clickView. Any
        // value outside 1 to 4 clicks no tab.
        switch (MainApplication.songListTab) {
            case 1: // جستجو
                MainApplication.clickView(searchTabIcon);
                break;
            case 2: // آهنگ های برتر
                MainApplication.clickView(topTabIcon);
                break;
            case 3: // آهنگ های ذخیره شده
                MainApplication.clickView(savedTabIcon);
                break;
            case 4: // آهنگ های گوش داده شده
                MainApplication.clickView(playedTabIcon);
                break;
        }

        // اولین بار لیست روشن شود
        reload();

        return rootView;
    }

    /**
     * Resets all four icons to the nav tint and makes them clickable, then gives only the chosen
     * view the selected tint and makes it unclickable. Resetting first keeps the chosen tint from
     * being overwritten. The active tab can't be clicked again until another is highlighted. The
     * fragment must be attached, since getActivity() is dereferenced.
     */
    public static void highlightTab(SongListFragment fragment, ImageView view){
        fragment.topTabIcon.setColorFilter(fragment.getActivity().getResources().getColor(R.color.colorTintNav), android.graphics.PorterDuff.Mode.SRC_IN);
        fragment.searchTabIcon.setColorFilter(fragment.getActivity().getResources().getColor(R.color.colorTintNav), android.graphics.PorterDuff.Mode.SRC_IN);
        fragment.savedTabIcon.setColorFilter(fragment.getActivity().getResources().getColor(R.color.colorTintNav), android.graphics.PorterDuff.Mode.SRC_IN);
        fragment.playedTabIcon.setColorFilter(fragment.getActivity().getResources().getColor(R.color.colorTintNav), android.graphics.PorterDuff.Mode.SRC_IN);

        view.setColorFilter(fragment.getActivity().getResources().getColor(R.color.colorTintSelected), android.graphics.PorterDuff.Mode.SRC_IN);

        fragment.topTabIcon.setClickable(true);
        fragment.searchTabIcon.setClickable(true);
        fragment.savedTabIcon.setClickable(true);
        fragment.playedTabIcon.setClickable(true);

        view.setClickable(false);
    }


    /**
     * Starts over from page 1. The shared list is emptied in place rather than replaced, so
     * holders of the same reference see it empty, and a null list skips clearing.
     */
    public final void reload() {
        ArrayList<TrackInfo> list = MainApplication.songListTracks;
        if (list != null) {
            list.clear();
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(MainApplication.activeActivity));
        mAdapter = new VariantListAdapter(MainApplication.songListTracks);
        recyclerView.setAdapter(mAdapter);
        // The player screen's playlist gets the same adapter, so both views show and refresh from
        // songListTracks.
        PlayerFragment.playlistView.setAdapter(mAdapter);

        try {
        // If fetchSongs is still inside its 300 ms gate from an earlier call, this request is
        // dropped and the just-cleared list stays empty. An IOException is only printed.
        fetchSongs("https://music-service.example/api/" + apiPath, 1, searchInput.getText().toString());
        } catch (IOException e) {
            e.printStackTrace();
        }

    }


    /**
     * Fetches one page of songs from the cache when it is available, otherwise from the server,
     * and adds them to the shared song list.
     */
    public final void fetchSongs(String apiPath, int page, String searchText) throws IOException {

        // The apiPath parameter is the full URL and hides the field of the same name. page and
        // searchText are both put into the CacheStore and sent in the form body.
        String url = apiPath;
        // Example: calls at 0 ms and 100 ms leave only the first running. A call at 350 ms runs,
        // because the reset posted below fired at 300 ms.
        if (canRequest) canRequest = false;
        else return;
        MainApplication.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                canRequest = true;
            }
        }, 300);
        Log.i("test005", "" + apiPath);
        Log.i("test005", "" + page);
        // One-element array so the anonymous Runnables can assign it while the local stays
        // effectively final.
        final boolean[] hasMore = {false};
        CacheStore cacheStore = new CacheStore();
        cacheStore.put("limit", "30");
        cacheStore.put("sort", "id");
        cacheStore.put("sort_type", "DESC");
        cacheStore.put("page", "" + page);
        cacheStore.put("search", searchText);
        // 43200 seconds is 12 hours.
        cacheStore.maxAgeSeconds = 43200L;
        // When loadCache(url) returns false the page comes from the server. Otherwise the else
        // branch reads cacheStore.cachedData.
        if (cacheStore.loadCache(url) == false) {
            MultipartBody.Builder builder = new MultipartBody.Builder();
            builder.setType(MultipartBody.FORM);
            builder.addFormDataPart("token", MainApplication.accessToken);
            builder.addFormDataPart("limit", "30");
            // sort and sort_type are added through addParams; the page value is that call's
            // result followed by page.
            builder.addFormDataPart("page", FileHelper.addParams(builder, "sort", "id", "sort_type", "DESC").append("").append(page).toString());
            builder.addFormDataPart("search", searchText);
            Request request = FileHelper.buildRequest(url, "POST", builder.build());
            Call call = MainApplication.httpClient.newCall(request);
            // OkHttp runs these callbacks on a background thread, so onResponse only reads the
            // body there and posts list and view changes to mainHandler.
            Callback httpCallback = new Callback() {
                @Override
                public void onFailure(Call httpCall, IOException e) {
                    Log.i("cont000", "controler endf");
                    FileHelper.handleFailure(httpCall, e);
                }

                @Override
                public void onResponse(Call httpCall, Response response) throws IOException {
                    Log.i("cont000", "controler endS");
                    itemsLoaded = false;
                    MainApplication.dismissLoadingDialog();
                    // The body is read once into a string, which is used both for parsing and for
                    // the cache write.
                    String responseJSONData = response.body().string();
                    Log.i("response5353", responseJSONData);
                    // If parseResponse returns false, handling stops here with no tracks added and
                    // nothing cached.
                    if (MainApplication.parseResponse(responseJSONData)) {
                        MainApplication.mainHandler.post(new Runnable() {
                            @Override
                            public void run() {

                                try {
                                    // Tracks come from result.data. A body without those keys
                                    // throws JSONException and goes to the catch below.
                                    JSONArray responseJSONArray = new JSONObject(responseJSONData).getJSONObject("result").getJSONArray("data");
                                    JSONArray jsonArray = responseJSONArray;
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject obj = jsonArray.getJSONObject(i);
                                        JSONObject jsonObject = obj;
                                        TrackInfo track = new TrackInfo();
                                        // The id always comes from the outer item. If that item
                                        // has no name key, every later field is read from its
                                        // nested singers_musics_reference object instead.
                                        track.id = jsonObject.getInt("id");
                                        try {
                                            jsonObject.getString("name");
                                        } catch (JSONException e) {
                                            jsonObject = obj.getJSONObject("singers_musics_reference");
                                        }
                                        // Values read without being stored still throw
                                        // JSONException when their key is missing or mistyped.
                                        // That stops the loop at that item, and tracks already
                                        // added stay in the list.
                                        jsonObject.getString("name");
                                        track.name = jsonObject.getString("name_fa");
                                        jsonObject.getString("image");
                                        track.lyric = jsonObject.getString("lyric");
                                        track.downloadLink = jsonObject.getString("downoad_links");
                                        track.liked = jsonObject.getBoolean("ILiked");
                                        track.saved = jsonObject.getBoolean("ISaved");
                                        track.likesCount = jsonObject.getInt("likes_count");
                                        jsonObject.getInt("comments_count");
                                        jsonObject.getInt("plays_count");
                                        jsonObject.getInt("album_id");
                                        track.singerId = jsonObject.getInt("singer_id");
                                        // Timestamps have their own catch, so a missing or
                                        // non-numeric one only prints a stack trace and the item
                                        // is still added.
                                        try {
                                            jsonObject.getInt("created_at");
                                            jsonObject.getInt("updated_at");
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        track.imageUrl = jsonObject.getString("UrlImage");
                                        JSONObject singer_info = jsonObject.getJSONObject("singer_info");
                                        track.singerName = singer_info.getString("name_fa");
                                        // This overwrites the singer_id read above, so singerId
                                        // ends up as singer_info.id.
                                        track.singerId = singer_info.getInt("id");
                                        MainApplication.songListTracks.add(track);
                                        Log.i("result0007", "get stutus=" + responseJSONArray);
                                        // Set inside the loop, so an empty data array leaves
                                        // itemsLoaded false.
                                        itemsLoaded = true;
                                    }
                                    // store the parsed response in the cache
                                    cacheStore.saveData(System.currentTimeMillis(), responseJSONData);
                                    progressBar.setVisibility(View.GONE);
                                    mAdapter.notifyDataSetChanged();
                                    // True only when more than 8 items arrived. A full page of 30
                                    // gives true, a page of 8 gives false.
                                    if (responseJSONArray.length() > 8) {
                                        hasMore[0] = true;
                                    } else hasMore[0] = false;
                                } catch (JSONException e) {
                                    FileHelper.logError(e, "response5353");
                                    progressBar.setVisibility(View.GONE);
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                        });
                    }
                }
            };
            // enqueue returns at once. The list fills later, when onResponse posts to the main
            // thread.
            call.enqueue(httpCallback);
        } else {
            // load from cache
            Log.i("cont000", "controler endS");
            // Cache hit: the same steps run with cachedData as the response text, and no request
            // or token is used.
            itemsLoaded = false;
            MainApplication.dismissLoadingDialog();
            String responseJSONData = cacheStore.cachedData;
            Log.i("response5353", responseJSONData);
            if (MainApplication.parseResponse(responseJSONData)) {
                MainApplication.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {

                        try {
                            JSONArray responseJSONArray = new JSONObject(responseJSONData).getJSONObject("result").getJSONArray("data");
                            JSONArray jsonArray = responseJSONArray;
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject obj = jsonArray.getJSONObject(i);
                                JSONObject jsonObject = obj;
                                TrackInfo track = new TrackInfo();
                                // Parsing matches the network branch field by field, including the
                                // singers_musics_reference fallback and the singerId override.
                                track.id = jsonObject.getInt("id");
                                try {
                                    jsonObject.getString("name");
                                } catch (JSONException e) {
                                    jsonObject = obj.getJSONObject("singers_musics_reference");
                                }
                                jsonObject.getString("name");
                                track.name = jsonObject.getString("name_fa");
                                jsonObject.getString("image");
                                track.lyric = jsonObject.getString("lyric");
                                track.downloadLink = jsonObject.getString("downoad_links");
                                track.liked = jsonObject.getBoolean("ILiked");
                                track.saved = jsonObject.getBoolean("ISaved");
                                track.likesCount = jsonObject.getInt("likes_count");
                                jsonObject.getInt("comments_count");
                                jsonObject.getInt("plays_count");
                                jsonObject.getInt("album_id");
                                track.singerId = jsonObject.getInt("singer_id");
                                try {
                                    jsonObject.getInt("created_at");
                                    jsonObject.getInt("updated_at");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                track.imageUrl = jsonObject.getString("UrlImage");
                                JSONObject singer_info = jsonObject.getJSONObject("singer_info");
                                track.singerName = singer_info.getString("name_fa");
                                track.singerId = singer_info.getInt("id");
                                MainApplication.songListTracks.add(track);
                                Log.i("result0007", "get stutus=" + responseJSONArray);
                                itemsLoaded = true;
                            }
                            // There is no saveData call on this path, since the text already came
                            // from the cache.
                            progressBar.setVisibility(View.GONE);
                            mAdapter.notifyDataSetChanged();
                            if (responseJSONArray.length() > 8) {
                                hasMore[0] = true;
                            } else hasMore[0] = false;
                        } catch (JSONException e) {
                            // Handled as in the network branch: the spinner is hidden and the
                            // adapter notified, keeping tracks added before the error.
                            FileHelper.logError(e, "response5353");
                            progressBar.setVisibility(View.GONE);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        }
    }

}
