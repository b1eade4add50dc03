package app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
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

import app.adapter.AdListAdapter;
import app.adapter.AvatarListAdapter;
import app.adapter.CarListAdapter;
import app.adapter.TrackListAdapter;
import app.cache.CacheStore;
import app.model.ItemDetails;
import app.model.RecordInfo;
import app.model.TokenHolder;
import app.model.TrackInfo;
import app.widget.RefreshControl;
import app.widget.TouchMarker;
import app.util.FileHelper;
import project.controller.activitys.HomeActivity;
import project.controller.main_app.G;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Search screen with song, album and artist tabs plus search-word suggestions. Each loader appends
 * rows to a shared list on G (searchTracks, albums, singers, searchSuggestions), and the adapter it is
 * given must be built on that same list.
 */
public class SearchFragment extends BaseNavFragment implements TouchMarker, RefreshControl {
    public ImageView backButton, songTabIcon, artistTabIcon, albumTabIcon, clearButton;
    public TextView songTabText, artistTabText, albumTabText, wordView1, wordView2, wordView3;
    public RecyclerView songList, artistList, albumList, searchWordList;
    public ProgressBar loadingBar;
    public ViewGroup songTabLayout, artistTabLayout, albumTabLayout, loadingLayout, resultLayout;
    public EditText searchInput;
    public NestedScrollView scrollView;
    /**
     * True once the latest song or artist load has added at least one row.
     */
    public boolean hasItems = false;
    public SpringView refreshView;
    /**
     * pageNumber holds the last page fetched over the network and is advanced by nextPage.
     */
    public int pageNumber = 0, selectedTab = 1;//فیلدهای بارگذاری آهنگ ها
    public String bannerAdId = "native_baner00";

    /**
     * Post-increment: returns the current page and then advances it. For example, pageNumber 3
     * returns 3 and leaves 4.
     */
    public static int nextPage(SearchFragment fragment) {
        return fragment.pageNumber++;
    }

    /**
     * Restarts the song list. It clears G.searchTracks, binds a fresh adapter to it and requests page 1
     * for the text now in searchInput. An IOException from loadSongs is printed and not rethrown.
     */
    public static void loadSongList(SearchFragment fragment) {
        if (G.searchTracks != null) { //مقدار دهی آدپتر و بارگذاری حقیقی آهنگ ها
            G.searchTracks.clear();
        }

        fragment.songList.setLayoutManager(new LinearLayoutManager(G.activeActivity));
        // loadSongs appends to G.searchTracks, the same list handed to this adapter.
        TrackListAdapter adapter = new TrackListAdapter(G.searchTracks);
        fragment.songList.setAdapter(adapter);
        try {
            fragment.loadSongs("https://music.example/api/musics/list", adapter, 1,
                    fragment.searchInput.getText().toString());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        // Turns off the footer pull on refreshView and empties G.fragmentBackStack.
        // G.currentFragment points at this fragment by the time super.onResume() runs.
        refreshView.setEnableFooter(false);
        if (G.fragmentBackStack != null) {
            G.fragmentBackStack.clear();
        }
        G.currentFragment = this;
        super.onResume();
    }

    /**
     * Does nothing when getActivity() returns null or no input method service is available. The
     * window token comes from the activity's content view.
     */
    public void hideKeyboard() {
        if (getActivity() != null) {
            InputMethodManager imm =
                    (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(getActivity().findViewById(android.R.id.content).getWindowToken(), 0);
            }
        }
    }

    public void restoreSearchBox() { //reset search term
        searchInput.setText(G.lastSearchQuery);
        // Passed to G.clickView after the text is restored, so clearButton's listener sees
        // G.lastSearchQuery already in the box.
        G.clickView(clearButton);
    }

    public final void setupSearchWords() { //بارگذاری پیشنهاد های جستجو
        // Suggestions are rebuilt from scratch: the shared list is emptied before the new adapter
        // is bound and the request is made.
        if (G.searchSuggestions != null) {
            G.searchSuggestions.clear();
        }
        // With HORIZONTAL orientation the span count 2 is the number of rows, so the suggestions
        // sit in two rows and scroll sideways.
        GridLayoutManager glm = new GridLayoutManager(getActivity(), 2, GridLayoutManager.HORIZONTAL, false);
        searchWordList.setLayoutManager(glm);
        AdListAdapter adapter = new AdListAdapter(G.searchSuggestions);
        searchWordList.setAdapter(adapter);

        try {
            loadSearchWords("https://music.example/api/search/search_words_list", adapter);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Added to the activity's root view with each view of this fragment, removed with it. */
    public KeyboardLayoutWatcher keyboardWatcher;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        keyboardWatcher.contentView.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardWatcher);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_song_list_fragment, container, false);
        // Static field, so the most recently created view of this fragment receives AdListAdapter
        // callbacks.
        AdListAdapter.searchFragment = this;

        // First child of the activity's content view. The watcher follows that view's layout
        // passes, not this fragment's own view.
        final View activityRootView = ((ViewGroup) G.activeActivity.findViewById(android.R.id.content)).getChildAt(0);
        keyboardWatcher = new KeyboardLayoutWatcher(this, activityRootView, this);
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(keyboardWatcher);

        //مقداردهی به فیلد های نما
        albumList = view.findViewById(R.id.song_album_list);
        songList = view.findViewById(R.id.select_song_list);
        artistList = view.findViewById(R.id.selected_artist_list);
        searchWordList = view.findViewById(R.id.search_words_list);
        searchInput = view.findViewById(R.id.search_term);
        clearButton = view.findViewById(R.id.base_clear_button);
        backButton = view.findViewById(R.id.exit_search_button);
        songTabLayout = view.findViewById(R.id.select_song_layout);
        albumTabLayout = view.findViewById(R.id.select_album_layout);
        artistTabLayout = view.findViewById(R.id.select_artist_layout);
        loadingLayout = view.findViewById(R.id.music_list_loading_layout);
        resultLayout = view.findViewById(R.id.at_select_parent_layout);
        songTabText = view.findViewById(R.id.select_song_button);
        albumTabText = view.findViewById(R.id.select_album_button);
        artistTabText = view.findViewById(R.id.select_artist_button);
        wordView1 = view.findViewById(R.id.search_word1);
        wordView2 = view.findViewById(R.id.search_word2);
        wordView3 = view.findViewById(R.id.search_word3);
        songTabIcon = view.findViewById(R.id.select_song_button_icon);
        albumTabIcon = view.findViewById(R.id.select_album_button_icon);
        artistTabIcon = view.findViewById(R.id.select_artist_button_icon);
        refreshView = view.findViewById(R.id.refreshable_music_fragment);
        scrollView = view.findViewById(R.id.music_collection_scroll_view);
        loadingBar = view.findViewById(R.id.select_song_progress);
        loadingBar.setVisibility(View.GONE);//hide progressbar on page load
        // The first screen shows the result area rather than the loading panel.
        loadingLayout.setVisibility(View.GONE);
        resultLayout.setVisibility(View.VISIBLE);

        // Each suggestion falls back to an empty string when the preference was never saved.
        wordView1.setText(G.getPreference("word1", ""));
        wordView2.setText(G.getPreference("word2", ""));
        wordView3.setText(G.getPreference("word3", ""));

        //load native ad
        if(G.adPage3UnderSearch == 1) {
        // The native ad is requested only while G.adPage3UnderSearch equals 1.
        new G().loadNativeAd(view,"ca-app-pub-0000000000000000/0000000000",
                R.id.nativeAdHolder);
        }

        scrollView.setOnScrollChangeListener(new MusicListLoadMoreListener(this));
        songList.addOnScrollListener(new MusicListScrollListener(this));
        refreshView.setListener(new SongRefreshListener(this));

        wordView3.setOnClickListener(new SearchClickListener(this));//set text click listeners

        wordView1.setOnClickListener(new FavoriteSearchClickListener(this));

        wordView2.setOnClickListener(new SearchClickListener2(this));

        backButton.setOnClickListener(new ClearSearchClickListener(this));

        searchInput.addTextChangedListener(new InputTextWatcher(this));
        clearButton.setOnClickListener(new SearchClickListener3(this));

        songTabLayout.setOnClickListener(new AlbumSearchClickListener(this));

        albumTabLayout.setOnClickListener(new SubmitClickListener(this));

        artistTabLayout.setOnClickListener(new SearchSingersClickListener(this));

        searchInput.setOnEditorActionListener(new SearchEditorListener(this));

        // Must come after the findViewById calls: the loader binds searchWordList, and its failure
        // path touches loadingBar.
        setupSearchWords();
        // The root view is made focusable and given focus so that PlayerBackKeyListener, set
        // below, receives key events such as Back. A view only gets key events while it holds
        // focus.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new PlayerBackKeyListener(this));

        return view;

    }

    /**
     * Resets all three tabs to the dimmed look, then highlights the views passed in. The order
     * matters, since resetting afterwards would undo the highlight. elem, tabIcon and otherButton
     * are expected to belong to the same tab.
     */
    public static void selectTab(SearchFragment fragment, View elem, View tabIcon, TextView otherButton) { //تغیر ظاهر منوی جستجو
        fragment.albumTabLayout.setBackground(null);
        fragment.songTabLayout.setBackground(null);
        fragment.artistTabLayout.setBackground(null);
        fragment.songTabIcon.setAlpha(0.2f);
        fragment.albumTabIcon.setAlpha(0.2f);
        fragment.artistTabIcon.setAlpha(0.2f);
        fragment.songTabIcon.setBackgroundResource(R.color.fransiz);
        fragment.artistTabIcon.setBackgroundResource(R.color.fransiz);
        fragment.albumTabIcon.setBackgroundResource(R.color.fransiz);
        fragment.albumTabText.setTextColor(fragment.getResources().getColor(R.color.fransiz));
        fragment.songTabText.setTextColor(fragment.getResources().getColor(R.color.fransiz));
        fragment.artistTabText.setTextColor(fragment.getResources().getColor(R.color.fransiz));

        otherButton.setTextColor(fragment.getResources().getColor(R.color.hamareh));
        elem.setBackgroundResource(R.drawable.song_tab_selected);
        tabIcon.setAlpha(1);
        tabIcon.setBackgroundResource(R.color.hamareh);
    }

    /**
     * Hides the three result lists, then shows elem. Passing a view other than one of them leaves
     * all three hidden.
     */
    public static void showOnly(SearchFragment fragment, View elem) {
        fragment.artistList.setVisibility(View.GONE);
        fragment.songList.setVisibility(View.GONE);
        fragment.albumList.setVisibility(View.GONE);
        elem.setVisibility(View.VISIBLE);
    }

    /**
     * Appends one page of songs for query to G.searchTracks. It reads from the cache when an entry is
     * found, otherwise it POSTs. Rows are appended, so a new search needs the list cleared first,
     * as loadSongList does.
     */
    public final void loadSongs(String url, TrackListAdapter adapter, int page, String query) throws IOException {
        final boolean[] hasMore = {false};

        CacheStore cs = new CacheStore();
        // These are the same values sent in the POST body below, including the page number.
        cs.put("limit", "30");
        cs.put("sort", "id");
        cs.put("search", query);
        cs.put("sort_type", "DESC");
        cs.put("page", "" + page);
        // 12 * 60 * 60 = 43,200, which is twelve hours when counted in seconds. The same value is
        // used by every loader here.
        cs.maxAgeSeconds = 12 * 60 * 60L;

        // On a cache hit no request is made and no token is sent. The rows are rebuilt from the
        // stored response text.
        if (cs.loadCache(url)) {


            String result = cs.cachedData;
            // Reset before parsing and set to true only once a row has been added. An empty data
            // array or a failed parse leaves it false.
            hasItems = false;

            Log.i("endList000", "" + hasItems);


            if (G.parseResponse(result)) {

                FileHelper.logData("cache", result, "response5353");

                G.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {// runs on main thread so can modify ui
                        loadingBar.setVisibility(View.GONE);

                        try {
                            JSONArray items = new JSONObject(result).getJSONObject("result").getJSONArray("data");


                            // If any key read outside the inner try is missing, the JSONException
                            // ends the loop. Rows already added stay in G.searchTracks, but
                            // notifyDataSetChanged is skipped and the catch below only logs.
                            for (int i = 0; i < items.length(); i++) {
                                TrackInfo song = new TrackInfo();

                                JSONObject obj = items.getJSONObject(i);

                                song.id = obj.getInt("id");
                                obj.getString("name");
                                song.name = obj.getString("name_fa");
                                obj.getString("image");
                                song.lyric = obj.getString("lyric");
                                song.downloadLink = obj.getString("downoad_links");
                                song.liked = obj.getBoolean("ILiked");
                                song.saved = obj.getBoolean("ISaved");
                                song.likesCount = obj.getInt("likes_count");
                                obj.getInt("comments_count");
                                obj.getInt("plays_count");
                                obj.getInt("album_id");

                                song.singerId = obj.getInt("singer_id");

                                // A missing or non-integer timestamp is only printed. The row is
                                // still added.
                                try {
                                    int createdAt = obj.getInt("created_at");
                                    int updated = obj.getInt("updated_at");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                song.imageUrl = obj.getString("UrlImage");

                                JSONObject singer = obj.getJSONObject("singer_info");

                                song.singerName = singer.getString("name_fa");
                                song.singerId = singer.getInt("id");


                                G.searchTracks.add(song);

                                hasItems = true;

                                Log.i("endList000", "" + hasItems);

                                Log.i("result0007", "get stutus=" + items);

                            }


                            adapter.notifyDataSetChanged();

                            if (items.length() > 8) {
                                hasMore[0] = true;
                            } else {
                                hasMore[0] = false;
                            }


                        } catch (JSONException e) {//if there was a json error add log
                            FileHelper.logError(e, "LOGError44555");
                        }

                    }
                });

            }


        } else {//can load from http
            // pageNumber follows the requested page only on the network path. A cache hit leaves
            // it at its previous value.
            pageNumber = page;

            MultipartBody.Builder fb = new MultipartBody.Builder();
            fb.setType(MultipartBody.FORM);
            fb.addFormDataPart("token", G.accessToken);
            fb.addFormDataPart("limit", "30");
            fb.addFormDataPart("sort", "id");

            Request request = FileHelper.buildRequest(url, "POST",
                    FileHelper.addPage(FileHelper.addParams(fb, "search", query, "sort_type", "DESC"), "", page, fb, "page"));

            Call call = G.httpClient.newCall(request);

            Callback callback = new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {


                    G.mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // runs on main thread so can modify ui
                            loadingBar.setVisibility(View.GONE);
                        }
                    });

                    Log.i("cont000", "controler endf");

                    FileHelper.handleFailure(call, e);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    Log.i("cont000", "controler endS");

                    G.dismissLoadingDialog();

                    String rContent = response.body().string();
                    // Reset on the callback's own thread. The posted runnable sets it back to true
                    // for each parsed row.
                    hasItems = false;
                    Log.i("endList000", "" + hasItems);

                    // When G.parseResponse returns false nothing is posted, so the loading bar
                    // keeps whatever visibility it had.
                    if (G.parseResponse(rContent)) {

                        Log.i("response5353", rContent);

                        G.mainHandler.post(new Runnable() {
                            @Override
                            public void run() {// runs on main thread so can modify ui
                                loadingBar.setVisibility(View.GONE);

                                try {
                                    JSONArray items = new JSONObject(rContent).getJSONObject("result").getJSONArray("data");

                                    for (int i = 0; i < items.length(); i++) {
                                        TrackInfo song = new TrackInfo();

                                        JSONObject obj = items.getJSONObject(i);

                                        song.id = obj.getInt("id");
                                        obj.getString("name");
                                        song.name = obj.getString("name_fa");
                                        obj.getString("image");
                                        song.lyric = obj.getString("lyric");
                                        song.downloadLink = obj.getString("downoad_links");
                                        song.liked = obj.getBoolean("ILiked");
                                        song.saved = obj.getBoolean("ISaved");
                                        song.likesCount = obj.getInt("likes_count");
                                        obj.getInt("comments_count");
                                        obj.getInt("plays_count");
                                        obj.getInt("album_id");

                                        song.singerId = obj.getInt("singer_id");

                                        // A missing or non-integer timestamp is only printed. The
                                        // row is still added.
                                        try {
                                            int createdAt = obj.getInt("created_at");
                                            int updated = obj.getInt("updated_at");
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                        song.imageUrl = obj.getString("UrlImage");

                                        // A missing singer_info object throws and ends the loop.
                                        // Rows added before it stay in G.searchTracks.
                                        JSONObject singer = obj.getJSONObject("singer_info");

                                        song.singerName = singer.getString("name_fa");
                                        song.singerId = singer.getInt("id");


                                        G.searchTracks.add(song);

                                        hasItems = true;

                                        Log.i("endList000", "" + hasItems);

                                        Log.i("result0007", "get stutus=" + items);

                                    }

                                    // Saved only after every row has parsed. A JSONException skips
                                    // this line, so a response that breaks parsing is not written
                                    // to the cache.
                                    cs.saveData(System.currentTimeMillis(), rContent);

                                    adapter.notifyDataSetChanged();

                                    if (items.length() > 8) {
                                        hasMore[0] = true;
                                    } else {
                                        hasMore[0] = false;
                                    }


                                } catch (JSONException e) {//if there was a json error add log
                                    FileHelper.logError(e, "LOGError44555");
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
     * Fills G.searchSuggestions with search suggestions, and adt must be built on that list. Only the
     * "word" field of each item is kept.
     */
    public final void loadSearchWords(String url, AdListAdapter adt) throws IOException {
        final boolean[] hasMore = {false};
        G.alwaysTrue();

        CacheStore cs = new CacheStore();
        cs.put("sort", "in_slider_order");
        cs.put("sort_type", "DESC");
        cs.maxAgeSeconds = 12 * 60 * 60L;

        if (cs.loadCache(url)) {

            String result = cs.cachedData;
            if (G.parseResponse(result)) {

                FileHelper.logData("cache:", result, "responseg4445");

                G.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {// runs on main thread so can modify ui
                        //set search words

                        try {
                            JSONArray items = new JSONObject(result).getJSONObject("result").getJSONArray("data");

                            for (int i = 0; i < items.length(); i++) {
                                TokenHolder word = new TokenHolder();

                                JSONObject obj = items.getJSONObject(i);

                                word.word = obj.getString("word");
                                G.searchSuggestions.add(word);

                                Log.i("responseg4445", "get stutus=" + word.word);


                            }

                            adt.notifyDataSetChanged();

                            if (items.length() > 8) {
                                hasMore[0] = true;
                            } else {
                                hasMore[0] = false;
                            }

                        } catch (JSONException e) {//if there was a json error add log
                            FileHelper.logError(e, "responseg4445");
                        }

                        // Applied after the try, so the list switches to right-to-left even when
                        // parsing fails.
                        searchWordList.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);

                    }
                });

            }


        } else {
            MultipartBody.Builder fb = new MultipartBody.Builder();
            fb.setType(MultipartBody.FORM);
            fb.addFormDataPart("token", G.accessToken);
            fb.addFormDataPart("limit", "30");
            // This request always asks for page 1 with a limit of 30, whatever the caller has
            // loaded before.
            fb.addFormDataPart("page", "1");

            Request request = FileHelper.buildRequest(url, "POST", fb.build());

            Call call = G.httpClient.newCall(request);

            Callback callback = new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {


                    G.mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // runs on main thread so can modify ui
                            loadingBar.setVisibility(View.GONE);
                        }
                    });

                    Log.i("cont000", "controler endf");

                    FileHelper.handleFailure(call, e);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    Log.i("cont000", "controler endS");

                    G.dismissLoadingDialog();

                    String rContent = response.body().string();

                    if (G.parseResponse(rContent)) {

                        Log.i("responseg4445", rContent);

                        G.mainHandler.post(new Runnable() {
                            @Override
                            public void run() {// runs on main thread so can modify ui
                                try {
                                    JSONArray items = new JSONObject(rContent).getJSONObject("result").getJSONArray("data");

                                    for (int i = 0; i < items.length(); i++) {
                                        TokenHolder word = new TokenHolder();

                                        JSONObject obj = items.getJSONObject(i);

                                        word.word = obj.getString("word");
                                        G.searchSuggestions.add(word);

                                        Log.i("responseg4445", "get stutus=" + word.word);


                                    }

                                    // Cached only when the whole data array parsed without a
                                    // JSONException.
                                    cs.saveData(System.currentTimeMillis(), rContent);

                                    adt.notifyDataSetChanged();

                                    if (items.length() > 8) {
                                        hasMore[0] = true;
                                    } else {
                                        hasMore[0] = false;
                                    }


                                } catch (JSONException e) {//if there was a json error add log
                                    FileHelper.logError(e, "responseg4445");
                                }

                                // Applied outside the try, so right-to-left layout is set even
                                // after a JSON error.
                                searchWordList.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                            }
                        });

                    }
                }
            };
            call.enqueue(callback);
        }
    }

    /**
     * Appends one page of albums to G.albums. The adapter must be built on that list for
     * notifyDataSetChanged to show the new rows.
     */
    public final void loadAlbums(String url, CarListAdapter adapter, int page, String query) throws IOException {
        final boolean[] hasMore = {false};
        G.alwaysTrue();

        CacheStore cs = new CacheStore();
        cs.put("limit", "30");
        cs.put("sort", "id");
        cs.put("search", query);
        cs.put("sort_type", "DESC");
        cs.put("page", "" + page);
        cs.maxAgeSeconds = 12 * 60 * 60L;

        if (cs.loadCache(url)) {

            String result = cs.cachedData;
            if (G.parseResponse(result)) {

                FileHelper.logData("cache", result, "response5353");

                G.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {// runs on main thread so can modify ui
                        try {
                            JSONArray items = new JSONObject(result).getJSONObject("result").getJSONArray("data");

                            for (int i = 0; i < items.length(); i++) {
                                RecordInfo album = new RecordInfo();

                                JSONObject obj = items.getJSONObject(i);

                                album.id = obj.getInt("id");
                                obj.getString("name");
                                album.name = obj.getString("name_fa");
                                obj.getString("image");

                                // Unlike the song loader, these timestamp reads sit outside the
                                // inner try, so a missing one ends the loop for this page.
                                String createdAt = obj.getString("created_at");
                                String updated = obj.getString("updated_at");
                                album.imageUrl = obj.getString("UrlImage");

                                obj.getInt("singer_id");
                                obj.getInt("singer_id");
                                album.musicsCount = obj.getInt("musics_count");
                                album.musicsLikesCount = obj.getInt("musics_likes_count");

                                try {
                                    String createdAte = obj.getString("created_at");
                                    String updatede = obj.getString("updated_at");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                // A missing singer_info object throws and ends the loop. Rows
                                // added before it stay in G.albums.
                                JSONObject singer = obj.getJSONObject("singer_info");

                                album.singerName = singer.getString("name_fa");

                                G.albums.add(album);

                                Log.i("result0007", "get stutus=" + items);

                            }

                            adapter.notifyDataSetChanged();

                            if (items.length() > 8) {
                                hasMore[0] = true;
                            } else {
                                hasMore[0] = false;
                            }


                        } catch (JSONException e) {//if there was a json error add log
                            FileHelper.logError(e, "LOGError442358");
                        }
                    }
                });

            }

        } else {//can use http request
            MultipartBody.Builder fb = new MultipartBody.Builder();
            fb.setType(MultipartBody.FORM);
            fb.addFormDataPart("token", G.accessToken);
            fb.addFormDataPart("limit", "30");
            fb.addFormDataPart("sort", "id");

            Request request = FileHelper.buildRequest(url, "POST",
                    FileHelper.addPage(FileHelper.addParams(fb, "search", query, "sort_type", "DESC"), "", page, fb, "page"));

            Call call = G.httpClient.newCall(request);

            Callback callback = new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {

                    Log.i("cont000", "controler endf");

                    // On failure this loader only makes clearButton clickable again. It does not
                    // touch the loading bar.
                    G.mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // runs on main thread so can modify ui
                            clearButton.setClickable(true);
                        }
                    });


                    FileHelper.handleFailure(call, e);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    Log.i("cont000", "controler endS");

                    G.dismissLoadingDialog();

                    String rContent = response.body().string();

                    if (G.parseResponse(rContent)) {
                        Log.i("response5353", rContent);

                        G.mainHandler.post(new Runnable() {
                            @Override
                            public void run() {// runs on main thread so can modify ui
                                try {
                                    JSONArray items = new JSONObject(rContent).getJSONObject("result").getJSONArray("data");

                                    for (int i = 0; i < items.length(); i++) {
                                        RecordInfo album = new RecordInfo();

                                        JSONObject obj = items.getJSONObject(i);

                                        album.id = obj.getInt("id");
                                        obj.getString("name");
                                        album.name = obj.getString("name_fa");
                                        obj.getString("image");

                                        // Outside the inner try, so a missing timestamp ends the
                                        // loop and leaves the page partly added.
                                        String createdAt = obj.getString("created_at");
                                        String updated = obj.getString("updated_at");
                                        album.imageUrl = obj.getString("UrlImage");

                                        obj.getInt("singer_id");
                                        obj.getInt("singer_id");
                                        album.musicsCount = obj.getInt("musics_count");
                                        album.musicsLikesCount = obj.getInt("musics_likes_count");

                                        try {
                                            String createdAte = obj.getString("created_at");
                                            String updatede = obj.getString("updated_at");
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                        JSONObject singer = obj.getJSONObject("singer_info");

                                        album.singerName = singer.getString("name_fa");

                                        G.albums.add(album);

                                        Log.i("result0007", "get stutus=" + items);

                                    }

                                    // Cached only when the whole data array parsed without a
                                    // JSONException.
                                    cs.saveData(System.currentTimeMillis(), rContent);

                                    adapter.notifyDataSetChanged();

                                    if (items.length() > 8) {
                                        hasMore[0] = true;
                                    } else {
                                        hasMore[0] = false;
                                    }

                                } catch (JSONException e) {//if there was a json error add log
                                    FileHelper.logError(e, "LOGError442358");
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
     * Appends one page of artists to G.singers, then restarts the song list once the response
     * has been handled.
     */
    public final void loadArtists(String url, final AvatarListAdapter adapter, int page, String query) throws IOException {
        final boolean[] hasMore = {false};
        G.alwaysTrue();

        CacheStore cs = new CacheStore();
        cs.put("limit", "30");
        cs.put("sort", "id");
        cs.put("sort_type", "DESC");
        cs.put("search", query);
        cs.put("page", "" + page);
        cs.maxAgeSeconds = 12 * 60 * 60L;

        if (cs.loadCache(url)) {

            String result = cs.cachedData;
            hasItems = false;
            if (G.parseResponse(result)) {

                FileHelper.logData("cach:", result, "response2425");

                G.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {// runs on main thread so can modify ui

                        try { //set artists info
                            JSONArray items = new JSONObject(result).getJSONObject("result").getJSONArray("data");

                            for (int i = 0; i < items.length(); i++) {
                                ItemDetails artist = new ItemDetails();

                                JSONObject obj = items.getJSONObject(i);

                                artist.id = obj.getInt("id");
                                obj.getString("name");
                                artist.name = obj.getString("name_fa");
                                obj.getString("image");
                                artist.biography = obj.getString("biography");
                                artist.musicsCount = obj.getInt("musics_count");
                                artist.musicsLikesCount = obj.getInt("musics_likes_count");

                                artist.musicsPlaysCount = obj.getInt("musics_plays_count");
                                artist.followersCount = obj.getInt("followers_count");
                                artist.iFollow = obj.getBoolean("IFollow");

                                artist.imageUrl = obj.getString("UrlImage");//image url

                                try {
                                    String createdAte = obj.getString("created_at");
                                    String updatede = obj.getString("updated_at");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                hasItems = true;

                                G.singers.add(artist);

                                Log.i("result0007", "get stutus=" + items);

                            }

                            adapter.notifyDataSetChanged();

                            if (items.length() > 8) {
                                hasMore[0] = true;
                            } else {
                                hasMore[0] = false;
                            }

                        } catch (JSONException e) {//if there was a json error add log
                            FileHelper.logError(e, "LOGError44555");
                        }

                        // This runs after the try, so a cached artist page always starts a fresh
                        // page-1 song load with the current search text, even when the artist data
                        // failed to parse.
                        loadSongList(SearchFragment.this);
                    }
                });

            }



        } else {

            pageNumber = page;

            MultipartBody.Builder fb = new MultipartBody.Builder();
            fb.setType(MultipartBody.FORM);
            fb.addFormDataPart("token", G.accessToken);
            fb.addFormDataPart("limit", "30");
            fb.addFormDataPart("sort", "id");

            MultipartBody body = FileHelper.addPage(FileHelper.addParams(fb, "sort_type", "DESC", "search", query), "", page, fb, "page");
            Log.i("page000", page+"");
            Request.Builder rb = new Request.Builder();
            rb.url(url);

            rb.method("POST", body);

            Request request = rb.build();

            Call call = G.httpClient.newCall(request);

            Callback callback = new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {

                    G.mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // runs on main thread so can modify ui
                            loadingBar.setVisibility(View.GONE);
                        }
                    });

                    Log.i("cont000", "controler endf");

                    FileHelper.handleFailure(call, e);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    hasItems = false;

                    G.dismissLoadingDialog();

                    String rContent = response.body().string();

                    if (G.parseResponse(rContent)) {
                        Log.i("response2425", rContent);

                        G.mainHandler.post(new Runnable() {
                            @Override
                            public void run() {// runs on main thread so can modify ui

                                try { //set artists info
                                    JSONArray items = new JSONObject(rContent).getJSONObject("result").getJSONArray("data");

                                    for (int i = 0; i < items.length(); i++) {
                                        ItemDetails artist = new ItemDetails();

                                        JSONObject obj = items.getJSONObject(i);

                                        artist.id = obj.getInt("id");
                                        obj.getString("name");
                                        artist.name = obj.getString("name_fa");
                                        obj.getString("image");
                                        artist.biography = obj.getString("biography");
                                        artist.musicsCount = obj.getInt("musics_count");
                                        artist.musicsLikesCount = obj.getInt("musics_likes_count");

                                        artist.musicsPlaysCount = obj.getInt("musics_plays_count");
                                        artist.followersCount = obj.getInt("followers_count");
                                        artist.iFollow = obj.getBoolean("IFollow");

                                        artist.imageUrl = obj.getString("UrlImage");//image url

                                        try {
                                            String createdAte = obj.getString("created_at");
                                            String updatede = obj.getString("updated_at");
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                        hasItems = true;

                                        G.singers.add(artist);

                                        Log.i("result0007", "get stutus=" + items);

                                    }

                                    // Cached only when the whole data array parsed without a
                                    // JSONException.
                                    cs.saveData(System.currentTimeMillis(), rContent);

                                    adapter.notifyDataSetChanged();

                                    if (items.length() > 8) {
                                        hasMore[0] = true;
                                    } else {
                                        hasMore[0] = false;
                                    }

                                } catch (JSONException e) {//if there was a json error add log
                                    FileHelper.logError(e, "LOGError44555");
                                }
                                // Same chaining as the cached path. Every artist response that
                                // passes G.parseResponse also reloads the song list from page 1,
                                // which empties G.searchTracks first.
                                loadSongList(SearchFragment.this);
                            }
                        });

                    }
                }
            };
            call.enqueue(callback);
        }
    }

    @Override
    public void setKeyboardOpen(boolean open) {
        // true hides the home menu and the result area. false brings back only the menu, so
        // resultLayout stays hidden until something else shows it.
        if (open) {
            HomeActivity.menuContainer.setVisibility(View.GONE);
            resultLayout.setVisibility(View.GONE);
        } else {
            HomeActivity.menuContainer.setVisibility(View.VISIBLE);
        }
    }

}
