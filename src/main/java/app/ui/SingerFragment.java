/*
 * Shows one singer's profile, song list, album grid and info panel, with three tabs choosing which
 * panel is visible. onCreateView finds the views, wires the refresh, tab, follow and back
 * listeners, then calls bindSingerInfo. That method fills the views from G.selectedSinger, or on a
 * NullPointerException calls fetchSingerInfo, which applies the fetched singer and then reloads
 * songs. loadSongs clears the shared G.singerTracks, attaches a new adapter and asks loadSongPage
 * for page 1; onLoadmore asks for later pages while hasMoreItems is true, counting with pageIndex.
 * Pages and singer details come from a CacheStore with a 12-hour age limit or from POST requests,
 * and results are applied in Runnables posted to G.mainHandler.
 */
package app.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.liaoinstan.springview.widget.SpringView;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.adapter.CarListAdapter;
import app.adapter.TrackListAdapter;
import app.cache.CacheStore;
import app.model.ItemDetails;
import app.model.RecordInfo;
import app.model.TrackInfo;
import project.controller.main_app.G;
import project.controller.main_app.R;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.Response;
import com.bumptech.glide.Glide;
import app.util.FileHelper;

/**
 * Singer detail screen with songs, albums and info tabs. It reads the singer from G.selectedSinger
 * and G.singerId, and writes both back after a fetch.
 */
public class SingerFragment extends BaseNavFragment{

    /**
     * Page counter for load-more, the next page to ask for. loadSongs (page 1) and a refresh reset
     * it to 2, onLoadmore sends its current value before incrementing it, and a failed page sets it
     * back to that page.
     */
    public int pageIndex = 2;
    /**
     * Whether load-more may ask for another page. A network answer sets it false before parsing,
     * and each song added sets it true, so a page with no songs leaves it false. It starts false,
     * so a pull before any page arrives only closes the spring.
     */
    public boolean hasMoreItems;
    /**
     * Songs and albums each have their own list. showSongsPanel hides both, plus contentSection,
     * before showing the chosen one.
     */
    public RecyclerView songsList, albumsList;
    /**
     * Replaced by each loadSongs call. onLoadmore passes whichever adapter is current, so later
     * pages notify the adapter that wraps G.singerTracks.
     */
    public TrackListAdapter songAdapter;
    /**
     * Hidden in onCreateView and again after each page is applied or fails, so it is only seen
     * while something else makes it visible.
     */
    public ProgressBar loadingBar;
    public TextView
            nameText, biographyText,
            followersCountText, playsCountText, songsCountText,
            labelTabSongs, labelTabAlbums, labelTabInfo;
    public ImageView
            singerImage, iconTabSongs, iconTabAlbums,
            iconTabInfo, followButton;
    /**
     * contentSection is the info panel that the info tab shows; the tab views themselves are only
     * restyled by selectTab.
     */
    public ViewGroup tabSongs, tabAlbums, contentSection, tabInfo;
    /**
     * Pull-to-refresh and load-more both come through this view's listener; onFinishFreshAndLoad
     * is called after each song page to end the pull.
     */
    public SpringView refreshView;
    /**
     * May be null if the layout has no such view, which is why onCreateView checks it before
     * setting a listener.
     */
    public NestedScrollView scrollView;

    /**
     * Runs after a network fetch of the singer has been applied, so the song list is built with
     * the updated G.singerId.
     */
    public static void onSingerInfoLoaded(SingerFragment fragment) {
        // The cache branch of fetchSingerInfo calls loadSongs directly instead of this method;
        // both reach the same reload.
        fragment.loadSongs();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Nothing beyond this log line is added to the default resume, so returning to the screen
        // does not reload the singer or the songs here.
        Log.i("curentf000","onresium");
    }

    /**
     * Any NullPointerException in this block leads to a fetch, including one thrown inside
     * loadSongs, not only a missing G.selectedSinger.
     */
    public final void bindSingerInfo() {
        // Show the stored singer details; fetch them when none are stored
        try {
            // Each field access goes through G.selectedSinger, so a null singer throws on this
            // first line and control goes straight to the fetch below.
            biographyText.setText(G.selectedSinger.biography);
            // loadSongs builds its URL from G.singerId, so the id must be copied from the stored
            // singer before the songs are requested.
            G.singerId = G.selectedSinger.id;
            // String.format turns the count into text; passing a number straight to setText would
            // be read as a string resource id instead.
            followersCountText.setText(String.format("%s", G.selectedSinger.followersCount));
            playsCountText.setText(String.format("%s", G.selectedSinger.musicsPlaysCount));
            nameText.setText(G.selectedSinger.name);
            // Formatted the same way as the other two counts so the number is shown as text.
            songsCountText.setText(String.format("%s", G.selectedSinger.musicsCount));
            // Three log lines of the counts; they change nothing on screen.
            Log.i("log000699", G.selectedSinger.musicsCount + "");
            Log.i("log000699", G.selectedSinger.musicsPlaysCount + "");
            Log.i("log000699", G.selectedSinger.followersCount + "");


            // Glide loads the image in the background and puts it into singerImage when ready, so
            // this line does not wait for the download.
            Glide.with(G.appContext).load(G.selectedSinger.imageUrl).into(singerImage);
            // The follow button's drawable reflects iFollow: the white image when the user follows
            // the singer, the blue one when not.
            if (G.selectedSinger.iFollow) {
                followButton.setImageResource(R.drawable.ui_button_transparent_white2);

            } else {
                followButton.setImageResource(R.drawable.ui_button_transparent_blue);

            }

            // Called last so the views and G.singerId are set before the first song page is
            // requested.
            loadSongs();
        } catch (NullPointerException err){
            try {
                // When G.selectedSinger is null the first line throws, before G.singerId is
                // reassigned. The fetch therefore uses the id that was set before this screen
                // opened.
                fetchSingerInfo("https://music.example/api/singers/" + G.singerId);
            } catch (IOException e) {
                // An IOException while setting up the fetch is only printed; the screen then keeps
                // whatever the views held.
                e.printStackTrace();
        }
        }

    }

    /**
     * Rebuilds the song list from page 1. G.singerTracks is cleared first, so a refresh never appends to
     * old songs, and the new adapter wraps that same shared list.
     */
    public final void
    loadSongs() {

        // Clear the song queue
        if (G.singerTracks != null) {
            // Skipped when G.singerTracks is null, in which case the adapter is given null.
            G.singerTracks.clear();
        }

        // Configure the list
        songsList.setLayoutManager(new LinearLayoutManager(G.activeActivity));

        // Create a new adapter
        songAdapter = new TrackListAdapter(G.singerTracks);

        // Attach the adapter to the list
        songsList.setAdapter(songAdapter);

        // Load the songs page
        try {
            // The songs endpoint for the current G.singerId; the same URL shape is rebuilt by
            // onLoadmore for later pages.
            String url="https://music.example/api/singers/" + G.singerId + "/musics";
            // The first load always asks for page 1, so load-more goes on from page 2.
            pageIndex = 2;
            // Page 1 goes to the adapter just created, which wraps the list cleared above.
            loadSongPage(url, songAdapter, 1);
        } catch (IOException e) {
            // Only printed; the list then stays empty until a refresh.
            e.printStackTrace();
        }

    }

    @Override
    public View
    onCreateView(LayoutInflater inflater, ViewGroup container,
                 Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment returns the view itself for the
        // framework to attach.
        View root = inflater.inflate(R.layout.player_details_tab_new, container, false);
        Log.i("curentf000","onCreateView");

        // list_bottom holds the songs and list_top the albums.
        songsList = root.findViewById(R.id.list_bottom);
        albumsList = root.findViewById(R.id.list_top);

        playsCountText = root.findViewById(R.id.plays_text_view);
        nameText = root.findViewById(R.id.singerName);
        biographyText = root.findViewById(R.id.singerBio);
        songsCountText = root.findViewById(R.id.songsLabel);
        followersCountText = root.findViewById(R.id.followersCountText);


        tabAlbums = root.findViewById(R.id.tabAlbums);
        tabSongs = root.findViewById(R.id.tabSongs);
        contentSection = root.findViewById(R.id.contentSection);
        tabInfo = root.findViewById(R.id.tabInfo);
        followButton = root.findViewById(R.id.playlistIcon);
        singerImage = root.findViewById(R.id.trackImage);
        iconTabSongs = root.findViewById(R.id.iconTabSongs);
        iconTabAlbums = root.findViewById(R.id.iconTabAlbums);
        iconTabInfo = root.findViewById(R.id.iconTabInfo);
        labelTabSongs = root.findViewById(R.id.labelSongs);
        labelTabAlbums = root.findViewById(R.id.labelAlbums);
        labelTabInfo = root.findViewById(R.id.labelTabInfo);
        refreshView = root.findViewById(R.id.refreshView);

        scrollView = root.findViewById(R.id.surfaceView);
        loadingBar = root.findViewById(R.id.loader);
        // Hidden at start; loadSongPage and loadAlbumPage hide it again when they finish.
        loadingBar.setVisibility(View.GONE);

        // findViewById returns null when the layout has no view with this id, so the listener is
        // set only when the scroll view exists.
        if (scrollView != null) {
            scrollView.setOnScrollChangeListener(
                    new NestedScrollView.
                            OnScrollChangeListener() {
                        @Override
                        public void
                        onScrollChange(NestedScrollView v, int x, int y,
                                       int oldX, int oldY) {
                        }
                    });
        }

// Configure the springView
        refreshView.setListener(new SpringView.OnFreshListener() {
            // Pull-to-refresh reloads the songs from page 1.
            @Override
            public void
            onRefresh() {
                // Reset before reloading so later load-more calls count up from page 2 again.
                pageIndex = 2;
                // loadSongs clears G.singerTracks before the new request, so a refresh replaces
                // the list instead of adding to it.
                loadSongs();
            }

            @Override
            public void
            onLoadmore() {

// Load the next page if more items are available
                if (hasMoreItems) {
                    // Shown again because the else branch below may have hidden it on an earlier
                    // pull.
                    refreshView.setVisibility(View.VISIBLE);
                    try {
                        // pageIndex++ sends the current value and then moves it on. After
                        // loadSongs it is 2, so the first pull asks for page 2 and leaves 3; if
                        // page 3 later fails, pageIndex goes back to 3 and the next pull asks for
                        // it again.
                        loadSongPage("https://music.example/api/singers/" + G.singerId + "/musics", songAdapter, pageIndex++);
                    } catch (IOException e) {
                        // Only printed; pageIndex has already moved on, so that page is skipped.
                        e.printStackTrace();
                    }
                } else {

// Hide the springView
                    refreshView.setVisibility(View.GONE);

// Force spring to close
                    refreshView.onFinishFreshAndLoad();
                }
            }
        });

        // First listener for the albums tab; the replacement comment further down applies to it.
        tabAlbums.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void
                    onClick(View view) {
                        // Restyles all three tabs, then highlights the albums tab, icon and label.
                        selectTab(SingerFragment.this, tabAlbums, iconTabAlbums, labelTabAlbums);
                        // Albums and songs have their own lists. Info shows contentSection.
                        showSongsPanel(SingerFragment.this, albumsList);
                    }
                });

        // Sends the user's token to the singer's subscribe endpoint; LikeStateCallback handles the
        // answer.
        followButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void
                    onClick(View view) {
                        try {
                        // The URL joins G.EndPoints parts around G.singerId, so it targets
                        // whichever singer is loaded at click time.
                        requestWithToken(SingerFragment.this, G.EndPoints.Base+G.EndPoints.Singers + G.singerId + G.EndPoints.Subscribe);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });

        // Songs tab: highlights itself and shows songsList.
        tabSongs.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void
                    onClick(View view) {
                        selectTab(SingerFragment.this, tabSongs, iconTabSongs, labelTabSongs);
                        // Shows the already loaded song list; nothing is fetched here.
                        showSongsPanel(SingerFragment.this, songsList);
                    }
                });

        // Info tab: highlights itself and shows the contentSection panel.
        tabInfo.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void
                    onClick(View view) {
                        selectTab(SingerFragment.this, tabInfo, iconTabInfo, labelTabInfo);
                        // contentSection holds the biography and counts filled by bindSingerInfo
                        // or fetchSingerInfo.
                        showSongsPanel(SingerFragment.this, contentSection);
                    }
                });
        // The fuller listeners take over: the albums tab loads its grid, the songs tab its list,
        // the follow button follows or unfollows (guests get the login prompt) and the scroll
        // view pages the songs.
        tabAlbums.setOnClickListener(new AlbumClickListener(this));
        // Each of these three receives this fragment, so they can reach its fields and methods.
        tabSongs.setOnClickListener(new ApplyClickListener(this));
        followButton.setOnClickListener(new FollowToggleClickListener(this));
        if (scrollView != null) {
            // Set only when the scroll view exists, as with the first scroll listener.
            scrollView.setOnScrollChangeListener(new MusicScrollListener(this));
        }


        // Called after every view is found, because it writes to them and may call loadSongs,
        // which needs songsList.
        bindSingerInfo();
        // The root must be focusable in touch mode and hold focus for its key listener to receive
        // the back key.
        root.setFocusableInTouchMode(true);
        root.requestFocus();
        root.setOnKeyListener( new View.OnKeyListener()
        {
            @Override
            public boolean onKey( View v, int keyCode, KeyEvent event )
            {
                // Reacts only to the back key's up event; the down event and other keys fall
                // through.
                if( keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP )
                {
                    G.showFragment(new SingersFragment());
                    // Returning true consumes back, so only the explore screen is shown and
                    // default back handling does not also run. Acting on the up event alone
                    // handles each press once.
                    return true;
                }
                // Returning false lets other keys go on to their usual handling.
                return false;
            }
        } );
        // BackKeyListener6 takes over: on the key's up event only, it goes back to the screen before.
        root.setOnKeyListener(new BackKeyListener6(this));
        // The inflated view is returned as this fragment's content.
        return root;
    }

    /**
     * Fetches one singer by URL, from a 12-hour cache or by a POST with the user's token. The
     * parsed result replaces G.selectedSinger and G.singerId, fills the views, is cached on the
     * network path, and is followed by a song reload.
     */
    public final void
    fetchSingerInfo(String url) throws IOException {
        G.alwaysTrue();
        Log.i("singer00", url);
        // 43200 seconds is 12 hours; a cache entry older than that counts as missing.
        final CacheStore cache = new CacheStore();
        cache.maxAgeSeconds = 43200L;

        // loadCache is true when a fresh entry for this URL exists, and then cachedData holds its
        // JSON.
        if (!cache.loadCache(url)) {
            MultipartBody.Builder form = new MultipartBody.Builder();
            form.setType(MultipartBody.FORM);
            // The user's token is sent as a form field in the POST body.
            form.addFormDataPart("token", G.accessToken);
            Request request =
                    FileHelper.buildRequest(url, "POST", form.build());
            Call call = G.httpClient.newCall(request);

            call.enqueue(
                    new Callback() {
                        @Override
                        public void
                        onFailure(Call call, IOException error) {
                            // On failure the dialog is closed and nothing else changes: views and
                            // G.selectedSinger stay as they were and songs are not loaded.
                            call.cancel();
                            G.dismissLoadingDialog();
                        }

                        @Override
                        public void
                        onResponse(Call call, Response response) throws IOException {
                            // The dialog closes before the body is read, so it closes even if
                            // G.parseResponse rejects the answer.
                            G.dismissLoadingDialog();
                            // Read on OkHttp's callback thread, which is not the UI thread, so the
                            // views are only touched inside the Runnable posted below.
                            final String json = response.body().string();
                            Log.i("response551", json);

                            // When parsing is rejected nothing is posted, so neither the views nor
                            // G.selectedSinger change and songs are not loaded.
                            if (G.parseResponse(json))
                                G.mainHandler.
                                        post(
                                                new Runnable() {
                                                    @Override
                                                    public void
                                                    run() {
                                                        try {
                                                            // This answer, not G.resultJson, which another answer may have replaced by now.
                                                            final JSONObject info = new JSONObject(json).getJSONObject("result");
                                                            // name_fa fills the name view; the singer object
                                                            // below does not store this name.
                                                            nameText.setText(info.getString("name_fa"));
                                                            biographyText.setText(info.getString("biography"));
                                                            // org.json's getString returns a number value as its
                                                            // text, so the counts can be shown without
                                                            // formatting.
                                                            followersCountText.setText(String.format("%s", info.getString("followers_count")));
                                                            playsCountText.setText(info.getString("musics_plays_count"));
                                                            songsCountText.setText(info.getString("musics_count"));
                                                            // The image URL is loaded into the singer image and
                                                            // also kept in G.selectedSinger below.
                                                            Glide.with(G.appContext).load(info.getString("UrlImage")).into(singerImage);

                                                            // The new object is stored before its fields are
                                                            // read. A JSONException partway through leaves
                                                            // G.selectedSinger partly filled, and bindSingerInfo
                                                            // then shows the defaults for the rest.
                                                            G.selectedSinger = new ItemDetails();
                                                            G.selectedSinger.biography =  info.getString("biography");
                                                            G.selectedSinger.id = info.getInt("id");
                                                            // G.singerId follows the fetched singer, so the song
                                                            // reload after this block asks for this singer's
                                                            // songs.
                                                            G.singerId = G.selectedSinger.id;
                                                            G.selectedSinger.followersCount =  info.getInt("followers_count");
                                                            G.selectedSinger.musicsPlaysCount =  info.getInt("musics_plays_count");
                                                            G.selectedSinger.musicsCount =  info.getInt("musics_count");
                                                            // IFollow is read into iFollow; the follow button
                                                            // image here is not updated from it, only
                                                            // bindSingerInfo sets it.
                                                            G.selectedSinger.iFollow = info.getBoolean("IFollow");
                                                            G.selectedSinger.imageUrl =  info.getString("UrlImage");

                                                            // Saved only after every field parsed, so an answer
                                                            // missing a field is not cached and the next call
                                                            // fetches again.
                                                            cache.saveData(System.currentTimeMillis(), json);
                                                        } catch (JSONException e) {
                                                            e.printStackTrace();
                                                        }
                                                        // Outside the try, so songs still load after a
                                                        // JSONException, using whatever G.singerId holds
                                                        // by then.
                                                        onSingerInfoLoaded(SingerFragment.this);

                                                    }
                                                });

                        }
                    });
        } else {
            // Cached JSON for this URL, still within the 12-hour limit.
            final String json = cache.cachedData;
            Log.i("response551", json);
            // Same rule as the network path: a rejected answer posts nothing, so songs are not
            // loaded.
            if (G.parseResponse(json))
                G.mainHandler.
                        post(
                                new Runnable() {
                                    @Override
                                    public void
                                    run() {
                                        try {
                                            // Applied exactly as the network answer is, except
                                            // that nothing is saved back to the cache.
                                            final JSONObject info = new JSONObject(json).getJSONObject("result");
                                            nameText.setText(info.getString("name_fa"));
                                            biographyText.setText(info.getString("biography"));
                                            followersCountText.setText(String.format("%s", info.getString("followers_count")));
                                            playsCountText.setText(info.getString("musics_plays_count"));
                                            songsCountText.setText(info.getString("musics_count"));
                                            Glide.with(G.appContext).load(info.getString("UrlImage")).into(singerImage);

                                            // As on the network path, a JSONException after this
                                            // line leaves G.selectedSinger partly filled.
                                            G.selectedSinger = new ItemDetails();
                                            G.selectedSinger.biography =  info.getString("biography");
                                            G.selectedSinger.id = info.getInt("id");
                                            G.singerId = G.selectedSinger.id;
                                            G.selectedSinger.followersCount =  info.getInt("followers_count");
                                            G.selectedSinger.musicsPlaysCount =  info.getInt("musics_plays_count");
                                            G.selectedSinger.musicsCount =  info.getInt("musics_count");
                                            G.selectedSinger.iFollow = info.getBoolean("IFollow");
                                            G.selectedSinger.imageUrl =  info.getString("UrlImage");
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        // Outside the try, so songs load even after a
                                        // JSONException, using whatever G.singerId holds.
                                        loadSongs();
                                    }
                                });
        }
    }

    /**
     * Hides the songs list, albums list and info panel, then shows the one passed in, so exactly
     * one of those three is visible if the panel is one of them.
     */
    public static void
    showSongsPanel(SingerFragment fragment, View panel) {
        fragment.songsList.setVisibility(View.GONE);
        fragment.albumsList.setVisibility(View.GONE);
        fragment.contentSection.setVisibility(View.GONE);
        panel.setVisibility(View.VISIBLE);
    }

    // Reset the style of all tabs and highlight the selected one
    public static void
    selectTab(SingerFragment fragment, View tab, View icon, TextView label) {
        // Every tab, icon and label is reset first, so the highlight below is the only one left
        // regardless of which tab was chosen before.
        fragment.tabSongs.setBackground(null);
        fragment.tabInfo.setBackground(null);
        fragment.tabAlbums.setBackground(null);
        fragment.iconTabSongs.setBackgroundResource(R.color.white);
        fragment.iconTabSongs.setAlpha((float) 0.2);
        fragment.iconTabAlbums.setAlpha((float) 0.2);
        fragment.iconTabInfo.setAlpha((float) 0.2);
        fragment.iconTabAlbums.setBackgroundResource(R.color.white);
        fragment.iconTabInfo.setBackgroundResource(R.color.white);
        fragment.labelTabSongs.setTextColor(fragment.getResources().getColor(R.color.white));
        fragment.labelTabAlbums.setTextColor(fragment.getResources().getColor(R.color.white));
        fragment.labelTabInfo.setTextColor(fragment.getResources().getColor(R.color.white));

        // The chosen tab's label turns blue, its frame is drawn and its icon goes from 0.2 to full
        // opacity.
        label.setTextColor(fragment.getResources().getColor(R.color.colorPrimaryBlue));
        tab.setBackgroundResource(R.drawable.ui_frame);
        icon.setAlpha((float) 1.0);
        icon.setBackgroundResource(R.color.colorPrimaryBlue);
    }

    /**
     * POSTs the user's token to the given endpoint; the answer goes to a LikeStateCallback built
     * on this fragment. Called by the first follow button listener.
     */
    public static void requestWithToken(SingerFragment fragment, String endPoint) throws IOException {
        Log.i("falwo00000", endPoint);
        G.alwaysTrue();
        MultipartBody.Builder form = new MultipartBody.Builder();
        form.setType(MultipartBody.FORM);
        form.addFormDataPart("token", G.accessToken);
        Request request =
                FileHelper.buildRequest(endPoint, "POST", form.build());
        Call call = G.httpClient.newCall(request);
        call.enqueue(new LikeStateCallback(fragment));
    }
    /**
     * Loads one page of albums into G.albums, from a 12-hour cache when one is fresh and otherwise
     * from the network, with 30 items per page, sorted by id descending.
     */
    public final void
    loadAlbumPage(String endpoint, final CarListAdapter adapter, int pageNumber) throws IOException {

        final boolean[] isGettingNewItems = {false};
        G.alwaysTrue();
        Log.i("response5235", endpoint);

        // The same paging parameters sent in the form are recorded in the cache store alongside
        // the endpoint.
        CacheStore cacheStore = new CacheStore();

        cacheStore.put("limit", "30");
        cacheStore.put("sort", "id");
        cacheStore.put("sort_type", "DESC");
        cacheStore.put("page", pageNumber + "");

        // 12 hours, the same age limit used for singer details and song pages.
        cacheStore.maxAgeSeconds = 43200L;
        if (!cacheStore.loadCache(endpoint)) {
            MultipartBody.Builder form = new MultipartBody.Builder();
            form.setType(MultipartBody.FORM);
            form.addFormDataPart("token", G.accessToken);
            // Each page asks for 30 albums; the page number is added by FileHelper.addPage below.
            form.addFormDataPart("limit", "30");
            Request request =
                    FileHelper.buildRequest(
                            endpoint,
                            "POST",
                            FileHelper.addPage(
                                    FileHelper.addParams(form, "sort", "id", "sort_type", "DESC"), "",
                                    pageNumber, form, "page"));
            Call call = G.httpClient.newCall(request);
            call.enqueue(
                    new Callback() {
                        @Override
                        public void
                        onFailure(Call call, IOException error) {
                            Log.i("cont000", "controler endf");
                            // Failure is handed to FileHelper.handleFailure and nothing is posted,
                            // so the album list and the loading bar are left as they were.
                            FileHelper.handleFailure(call, error);


                        }

                        @Override
                        public void
                        onResponse(Call call, Response response) throws IOException {
                            Log.i("cont000", "controler endS");
                            // The dialog closes before parsing, whether or not the answer is
                            // accepted.
                            G.dismissLoadingDialog();
                            final String json = response.body().string();
                            if (G.parseResponse(json)) {
                                Log.i("response52358", json);
                                G.mainHandler.
                                        post(
                                                new Runnable() {
                                                    @Override
                                                    public void
                                                    run() {
                                                        try {
                                                            // Albums are read from result.data; a missing key
                                                            // throws JSONException and nothing from this answer
                                                            // is added.
                                                            JSONArray dataJson = new JSONObject(json).getJSONObject("result").getJSONArray("data");

                                                            for (int i = 0; i < dataJson.length(); i++) {
                                                                RecordInfo album = new RecordInfo();
                                                                JSONObject item = dataJson.getJSONObject(i);
                                                                album.id=item.getInt("id");
                                                                // The value is read and dropped, but getString
                                                                // throws when the key is missing, so each such line
                                                                // still makes that key required for the item.
                                                                item.getString("name");
                                                                album.name=item.getString("name_fa");
                                                                item.getInt("singer_id");
                                                                item.getString("image");
                                                                item.getString("created_at");
                                                                item.getString("updated_at");
                                                                album.imageUrl=item.getString("UrlImage");
                                                                album.musicsCount=item.getInt("musics_count");
                                                                album.musicsPlaysCount=item.getInt("musics_plays_count");
                                                                album.musicsLikesCount=item.getInt("musics_likes_count");
                                                                try {
                                                                    item.getString("created_at");
                                                                    item.getString("updated_at");
                                                                } catch (JSONException e) {
                                                                    e.printStackTrace();
                                                                }

                                                                // The singer's name comes from the nested
                                                                // singer_info object; a missing object stops the
                                                                // loop at this item.
                                                                JSONObject singer = item.getJSONObject("singer_info");
                                                                album.singerName=singer.getString("name_fa");

                                                                // Appends. This method never clears G.albums, so
                                                                // repeated calls add to the albums already present.
                                                                G.albums.add(album);
                                                                Log.i("result0007", "get stutus=" + dataJson);


                                                            }
                                                            // Written only after every item parses, so a page
                                                            // that fails partway is not cached, although its
                                                            // earlier items are already in G.albums.
                                                            cacheStore.saveData(
                                                                    System.
                                                                            currentTimeMillis(),
                                                                    json);
                                                            // The adapter is told after the whole page is added,
                                                            // so it redraws once per page.
                                                            adapter.notifyDataSetChanged();
                                                            if(dataJson.length() > 8){
                                                                isGettingNewItems[0] = true;
                                                            } else{
                                                                isGettingNewItems[0] = false;
                                                            }


                                                            // Hidden only when the page parsed; a JSONException
                                                            // leaves it in its current state.
                                                            loadingBar.setVisibility(View.GONE);
                                                        } catch (JSONException error) {
                                                            FileHelper.logError(error, "response2156");
                                                        }
                                                       }
                                                });

                            }
                        }
                    });
        } else {
            // On the cache path the dialog is closed before the stored JSON is parsed.
            G.dismissLoadingDialog();
            String json = cacheStore.cachedData;
            if (G.parseResponse(json)) {
                // Logs the cached JSON under the same tag as the network path.
                FileHelper.logData("cach", json, "response52358");
                G.mainHandler.
                        post(
                                new Runnable() {
                                    @Override
                                    public void
                                    run() {
                                            try {
                                                // The cached answer is parsed the same way as a
                                                // network answer, into the same G.albums list.
                                                JSONArray dataJson = new JSONObject(json).getJSONObject("result").getJSONArray("data");

                                                for (int i = 0; i < dataJson.length(); i++) {
                                                    RecordInfo album = new RecordInfo();
                                                    JSONObject item = dataJson.getJSONObject(i);
                                                    album.id=item.getInt("id");
                                                    item.getString("name");
                                                    album.name=item.getString("name_fa");
                                                    item.getInt("singer_id");
                                                    item.getString("image");
                                                    item.getString("created_at");
                                                    item.getString("updated_at");
                                                    album.imageUrl=item.getString("UrlImage");
                                                    album.musicsCount=item.getInt("musics_count");
                                                    album.musicsPlaysCount=item.getInt("musics_plays_count");
                                                    try {
                                                        item.getString("created_at");
                                                        item.getString("updated_at");
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }

                                                    JSONObject singer = item.getJSONObject("singer_info");
                                                    album.singerName=singer.getString("name_fa");

                                                    // Appended as on the network path; the page is not
                                                    // saved again since it came from the cache.
                                                    G.albums.add(album);
                                                    Log.i("result0007", "get stutus=" + dataJson);


                                                }
                                                // Redraws once after the whole cached page has been
                                                // added.
                                                adapter.notifyDataSetChanged();

                                                loadingBar.setVisibility(View.GONE);
                                                if(dataJson.length() > 8){
                                                    isGettingNewItems[0] = true;
                                                } else{
                                                    isGettingNewItems[0] = false;
                                                }

                                            } catch (JSONException error) {
                                                FileHelper.logError(error, "response2156");
                                            }
                                }
                                });
            }
        }
    }

    /**
     * Loads one page of songs into G.singerTracks, from a 12-hour cache when one is fresh and otherwise
     * from the network, with 30 per page, sorted by id descending. Views and shared lists change
     * only inside Runnables posted to G.mainHandler.
     */
    public final void
    loadSongPage(String endpoint, final TrackListAdapter adapter, int pageNumber) throws IOException {

        // Logs each request's endpoint and page, so repeated or skipped pages show up in the log.
        Log.i("response528", endpoint + " " + pageNumber);

        final boolean[] isGettingNewItems = {false};
        G.alwaysTrue();

        // A new CacheStore per call, keyed with this page's parameters, so each page is cached on
        // its own.
        CacheStore cacheStore = new CacheStore();
        cacheStore.put("limit", "30");
        cacheStore.put("sort", "id");
        cacheStore.put("sort_type", "DESC");
        cacheStore.put("page", pageNumber + "");
        // 43200 seconds, so a page older than 12 hours is fetched again.
        cacheStore.maxAgeSeconds = 43200L;
        if (!cacheStore.loadCache(endpoint)) {
            MultipartBody.Builder form = new MultipartBody.Builder();
            form.setType(MultipartBody.FORM);
            // The token and the 30-item limit are sent with every page request.
            form.addFormDataPart("token", G.accessToken);
            form.addFormDataPart("limit", "30");
            Request request =
                    FileHelper.buildRequest(
                            endpoint,
                            "POST",
                            FileHelper.addPage(
                                    FileHelper.addParams(form, "sort", "id", "sort_type", "DESC"), "",
                                    pageNumber, form, "page"));
            Call call = G.httpClient.newCall(request);
            call.enqueue(
                    new Callback() {
                        @Override
                        public void
                        onFailure(Call call, IOException error) {
                            Log.i("cont000", "controler endf");
                            FileHelper.handleFailure(call, error);
                            G.mainHandler.
                                    post(
                                            new Runnable() {
                                                @Override
                                                public void
                                                run() {
                                                    // The loading bar is hidden on failure too, so it
                                                    // never stays visible after a failed request, the
                                                    // pull is ended, and this page is the next asked for.
                                                    loadingBar.setVisibility(View.GONE);
                                                    refreshView.onFinishFreshAndLoad();
                                                    pageIndex = pageNumber;
                                                }
                                            });


                        }
                        @Override
                        public void
                        onResponse(Call call, Response response) throws IOException {
                            Log.i("cont000", "controler endS");
                            // Reset before parsing: if the answer is rejected or holds no songs,
                            // load-more stops on the next pull.
                            hasMoreItems = false;
                            G.mainHandler.
                                    post(
                                            new Runnable() {
                                                @Override
                                                public void
                                                run() {
                                                    // Posted before the body is parsed, so the bar hides
                                                    // and the pull ends even when the answer is
                                                    // rejected.
                                                    loadingBar.setVisibility(View.GONE);
                                                    refreshView.onFinishFreshAndLoad();
                                                }
                                            });
                            G.dismissLoadingDialog();
                            final String json = response.body().string();
                            // A rejected answer posts nothing further, so the list stays as it
                            // was.
                            if (G.parseResponse(json)) {
                                Log.i("response25796", json);
                                G.mainHandler.post(new Runnable() {
                                    @Override
                                    public void
                                    run() {
                                        try {

                                            // Songs come from result.data; any missing required
                                            // key throws and skips the rest of the page.
                                            JSONArray dataJson = new JSONObject(json).getJSONObject("result").getJSONArray("data");
                                            for (int i = 0; i < dataJson.length(); i++) {
                                                TrackInfo song = new TrackInfo();
                                                JSONObject item = dataJson.getJSONObject(i);
                                                song.id=item.getInt("id");
                                                item.getString("name");
                                                song.name=item.getString("name_fa");
                                                item.getString("image");
                                                song.lyric=item.getString("lyric");
                                                song.downloadLink=item.getString("downoad_links");
                                                // ILiked and ISaved must be booleans; getBoolean
                                                // throws on other values and stops the page.
                                                song.liked=item.getBoolean("ILiked");
                                                song.saved=item.getBoolean("ISaved");
                                                song.likesCount=item.getInt("likes_count");
                                                item.getInt("comments_count");
                                                item.getInt("plays_count");
                                                item.getInt("album_id");
                                                // This value is replaced at the singer_info step
                                                // below, so song.singerId ends up holding
                                                // singer_info's id.
                                                song.singerId=item.getInt("singer_id");
                                                try {
                                                    // Inside its own try, so a created_at or updated_at
                                                    // that is not an integer is only printed and the
                                                    // song is still added.
                                                    item.getInt("created_at");
                                                    item.getInt("updated_at");
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                                song.imageUrl=item.getString("UrlImage");

                                                JSONObject singer = item.getJSONObject("singer_info");
                                                song.singerName=singer.getString("name_fa");
                                                // The nested singer_info id is what song.singerId
                                                // keeps.
                                                song.singerId=singer.getInt("id");

                                                // Appends. Only loadSongs clears G.singerTracks, so
                                                // load-more pages accumulate.
                                                G.singerTracks.add(song);
                                                // Set for each song added, so one song in the page
                                                // is enough for load-more to try the next page.
                                                hasMoreItems = true;
                                                Log.i("result0007", "get stutus=" + dataJson);
                                            }

                                            // Saved after the whole page parsed, so only complete
                                            // pages are cached.
                                            cacheStore.saveData(System.currentTimeMillis(), json);
                                            // The adapter wraps G.singerTracks, so notifying it
                                            // shows every song added, across all pages since the
                                            // last loadSongs.
                                            adapter.notifyDataSetChanged();

                                            if(dataJson.length() > 8){
                                               isGettingNewItems[0] = true;
                                            } else{
                                                isGettingNewItems[0] = false;
                                            }

                                        } catch (JSONException error) {
                                            FileHelper.logError(error, "response53555");
                                        }
                                    }
                                });


                            }
                        }
                    });
        } else {
            // On the cache path hasMoreItems is not reset first, so a cached page with no songs
            // leaves it as the last page set it.
            G.dismissLoadingDialog();
            String json = cacheStore.cachedData;
            // A rejected cached answer posts nothing, so the bar and the pull are left as they
            // are.
            if (G.parseResponse(json)) {
                FileHelper.logData("cache", json, "response25796");
                G.mainHandler.
                        post(
                                new Runnable() {
                                    @Override
                                    public void
                                    run() {
                                        try {
                                                 // Parsed the same way as the network answer, adding
                                                 // to the same G.singerTracks.
                                                 JSONArray dataJson = new JSONObject(json).getJSONObject("result").getJSONArray("data");

                                        for (int i = 0; i < dataJson.length(); i++) {
                                            TrackInfo song = new TrackInfo();
                                            JSONObject item = dataJson.getJSONObject(i);
                                            song.id=item.getInt("id");
                                            item.getString("name");
                                            song.name=item.getString("name_fa");
                                            item.getString("image");
                                            song.lyric=item.getString("lyric");
                                            song.downloadLink=item.getString("downoad_links");
                                            song.liked=item.getBoolean("ILiked");
                                            song.saved=item.getBoolean("ISaved");
                                            song.likesCount=item.getInt("likes_count");
                                            item.getInt("comments_count");
                                            item.getInt("plays_count");
                                            item.getInt("album_id");
                                            song.singerId=item.getInt("singer_id");
                                            try {
                                                item.getInt("created_at");
                                                item.getInt("updated_at");
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                            song.imageUrl=item.getString("UrlImage");

                                            JSONObject singer = item.getJSONObject("singer_info");
                                            song.singerName=singer.getString("name_fa");
                                            song.singerId=singer.getInt("id");

                                            // Appended like network pages; only loadSongs clears
                                            // the list.
                                            G.singerTracks.add(song);
                                            hasMoreItems = true;
                                            Log.i("result0007", "get stutus=" + dataJson);
                                        }

                                            // One redraw for the whole cached page.
                                            adapter.notifyDataSetChanged();

                                            if(dataJson.length() > 8){
                                                isGettingNewItems[0] = true;
                                            } else{
                                                isGettingNewItems[0] = false;
                                            }
                                        } catch (JSONException error) {
                                            FileHelper.logError(error, "response53555");
                                        }
                                        // As for a network answer: the bar goes and the pull ends.
                                        loadingBar.setVisibility(View.GONE);
                                        // Runs after the try, so the pull ends even when the
                                        // cached page fails to parse.
                                        refreshView.onFinishFreshAndLoad();
                                    }
                                });
            }
        }
    }
}
