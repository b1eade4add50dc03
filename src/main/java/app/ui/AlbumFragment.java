/*
 * Shows one album's header and a paged list of its tracks. onCreateView finds the views, attaches
 * the scroll, refresh and key listeners, then fills the header from G.selectedAlbum and loads page
 * 1. loadTracks empties the shared G.albumTracks, binds a fresh TrackListAdapter over it and calls
 * fetchTrackPage. fetchTrackPage answers from a CacheStore entry or posts a multipart request,
 * then, on G.mainHandler, appends parsed TrackInfo objects to G.albumTracks and redraws the
 * adapter. The album id and the current page are kept in fields between these calls.
 */
package app.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.liaoinstan.springview.widget.SpringView;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.adapter.TrackListAdapter;
import app.cache.CacheStore;
import app.model.TrackInfo;
import project.controller.main_app.G;
import app.util.FileHelper;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.Response;
import com.bumptech.glide.Glide;

/**
 * Shows the album selected in G.selectedAlbum and its tracks, paged into the shared G.albumTracks list;
 * refresh and scroll listeners are attached in onCreateView.
 */
public class AlbumFragment extends BaseNavFragment {
    /**
     * Holds -1 until bindAlbumHeader copies G.selectedAlbum.id; loadTracks builds its request URL
     * from this value, so the header has to be bound first.
     */
    public int albumId = -1;
    public ImageView artImage;
    public TextView likesText;
    public ImageView backImage;
    public TextView albumNameText;
    /**
     * A network answer clears this on arrival and sets it again once a track from it is added; the
     * cache path only ever sets it.
     */
    public boolean loaded;
    /**
     * Hidden after every parse, whether parsing finished or threw a JSONException.
     */
    public ProgressBar loadingBar;
    /**
     * The page number of the latest fetchTrackPage call, written before the cache or the network
     * is consulted.
     */
    public int page = 1;
    public NestedScrollView scrollView;
    public SpringView refreshLayout;
    public RecyclerView trackList;
    public TrackListAdapter trackAdapter;
    public TextView singerNameText;
    public TextView playsText;
    public TextView trackCountText;


    @Override
    public void onResume() {
        super.onResume();
        // Runs after super.onResume(), which always leaves at least one entry on the back stack, so
        // size() - 1 is a valid index here.
        ArrayList<Fragment> arrayList = G.fragmentBackStack;
        if (arrayList.get(arrayList.size() - 1).getClass() == PlayerFragment.class) {
            ArrayList<Fragment> arrayList2 = G.fragmentBackStack;
            arrayList2.remove(arrayList2.size() - 1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // The view is inflated without being attached; the fragment system adds it to container.
        View view = inflater.inflate(R.layout.fragment_album, container, false);
        this.trackList = view.findViewById(R.id.rcvFAPMusicList2);
        this.artImage = view.findViewById(R.id.imgFAPAlbomPictor);
        this.backImage = view.findViewById(R.id.imgFLPListFalow);
        this.playsText = view.findViewById(R.id.txtFAPLisen);
        this.likesText = view.findViewById(R.id.txtFAPMusicLike);
        this.albumNameText = view.findViewById(R.id.txtFAPAlbomName);
        this.singerNameText = view.findViewById(R.id.txtFAPSingerName);
        this.trackCountText = view.findViewById(R.id.txtARLikeCunt);
        this.refreshLayout = view.findViewById(R.id.sprFPSAlbom);
        this.scrollView = view.findViewById(R.id.nsvFAPSingelAlbom);
        this.loadingBar = view.findViewById(R.id.prbLoadMore);
        // Both listeners receive this fragment, so they can reach its fields and methods.
        this.scrollView.setOnScrollChangeListener(new ScrollBottomListener(this));
        this.refreshLayout.setListener(new AlbumRefreshListener(this));
        // The header and page 1 load on every view creation, from whatever G.selectedAlbum holds at
        // that moment.
        bindAlbumHeader();
        loadTracks();
        // The root view takes focus so that the key listener set below receives key events.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new BackKeyListenerTwo(this));
        return view;
    }

    /**
     * Copies the selected album's id, counts, name and singer into the header; the three counts
     * are formatted by FileHelper.setNumber into their text views, and Glide loads the cover
     * asynchronously using the application context.
     */
    public final void bindAlbumHeader() {
        this.albumId = G.selectedAlbum.id;
        FileHelper.setNumber(new StringBuilder(), G.selectedAlbum.musicsPlaysCount, "", this.playsText);
        FileHelper.setNumber(new StringBuilder(), G.selectedAlbum.musicsLikesCount, "", this.likesText);
        this.albumNameText.setText("" + G.selectedAlbum.name);
        this.singerNameText.setText("" + G.selectedAlbum.singerName);
        FileHelper.setNumber(new StringBuilder(), G.selectedAlbum.musicsCount, "", this.trackCountText);
        Glide.with(G.appContext)
                .load(G.selectedAlbum.imageUrl)
                .into(this.artImage);
    }

    /**
     * G.albumTracks is cleared in place and a new adapter is bound over it, so anything else holding
     * that global list also sees it empty.
     */
    public final void loadTracks() {
        ArrayList<TrackInfo> tracks = G.albumTracks;
        if (tracks != null) {
            tracks.clear();
        }
        // A new layout manager and adapter are set on every call, so a refresh rebinds the
        // RecyclerView instead of reusing the previous adapter.
        this.trackList.setLayoutManager(new LinearLayoutManager(G.activeActivity));
        this.trackAdapter = new TrackListAdapter(G.albumTracks);
        this.trackList.setAdapter(this.trackAdapter);
        try {
            // Always page 1 here, delivered into the adapter just created.
            fetchTrackPage("https://media.example/api/albums/" + albumId + "/musics", trackAdapter, 1);
        } catch (IOException e) {
            // An IOException is only printed; the list stays empty with its adapter already bound.
            e.printStackTrace();
        }
    }

    // Loads one page of the album's tracks, from the cache when it holds the request, otherwise from the server.
    public final void fetchTrackPage(final String url, final TrackListAdapter adapter, final int pageNumber) throws IOException {
        // Written before the cache is checked, so it reflects the requested page even if the load
        // then fails.
        this.page = pageNumber;
        Log.i("result00055", url);
        // A one-element array so the anonymous runnables can write it; a page of more than 8 items
        // sets it true.
        final boolean[] hasMorePages = {false};
        G.alwaysTrue();
        // The cache parameters repeat the values sent in the request below: limit 30, sort by id
        // descending, page pageNumber.
        final CacheStore cache = new CacheStore();
        cache.put("limit", "30");
        cache.put("sort", "id");
        cache.put("sort_type", "DESC");
        cache.put("page", ("" + pageNumber));
        // 43200 seconds is 12 hours, given to CacheStore as the maximum age of a stored answer.
        cache.maxAgeSeconds = 43200L;
        // A false result sends the request to the server; true takes the else branch, which parses
        // cache.cachedData.
        if (!cache.loadCache(url)) {
            Request okHttpRequest;
            Call httpCall;
            Callback callback;
            // The form carries the token, limit 30, the sort pair and the page number; FileHelper
            // turns it into a POST request to url.
            MultipartBody.Builder builder = new MultipartBody.Builder();
            builder.setType(MultipartBody.FORM);
            builder.addFormDataPart("token", G.accessToken);
            builder.addFormDataPart("limit", "30");
            okHttpRequest = FileHelper.buildRequest(url, "POST",
                    FileHelper.addPage(FileHelper.addParams(builder, "sort", "id", "sort_type", "DESC"), "", pageNumber, builder, "page"));
            // G.httpClient runs the call asynchronously through enqueue below; the OkHttp
            // callbacks arrive off the main thread, which is why all view work is posted to
            // G.mainHandler.
            httpCall = G.httpClient.newCall(okHttpRequest);
            callback = new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // A transport failure goes to FileHelper.handleFailure; loaded, the loading
                    // bar and the list are left as they were.
                    Log.i("cont000", "controler endf");
                    FileHelper.handleFailure(call, e);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // Cleared before parsing, so it ends true only if this answer added at least
                    // one track.
                    loaded = false;
                    Log.i("cont000", "controler endS");
                    // The loading dialog is dismissed before the body is read, whether or not the
                    // answer is accepted.
                    G.dismissLoadingDialog();
                    // string() reads the whole body once; keeping it in a final local lets the
                    // posted runnable parse it later.
                    final String body = response.body().string();
                    Log.i("result000552", body);
                    // Only answers G.parseResponse accepts are parsed; a rejected answer leaves
                    // the list and the loading bar unchanged.
                    if (G.parseResponse(body)) {
                        G.mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Parsing runs on the main handler because G.albumTracks backs the
                                    // adapter that is updated afterwards. This answer is read, not
                                    // G.resultJson, which another answer may have replaced by now.
                                    JSONArray items = new JSONObject(body).getJSONObject("result").getJSONArray("data");
                                    for (int i = 0; i < items.length(); i++) {
                                        TrackInfo musicInfo = new TrackInfo();
                                        JSONObject item = items.getJSONObject(i);
                                        musicInfo.id = item.getInt("id");
                                        // Values read without being stored still make their keys
                                        // required, since getString, getInt and getBoolean throw
                                        // JSONException when a key is missing.
                                        item.getString("name");
                                        musicInfo.name = item.getString("name_fa");
                                        item.getString("image");
                                        musicInfo.lyric = item.getString("lyric");
                                        musicInfo.downloadLink = item.getString("downoad_links");
                                        musicInfo.likesCount = item.getInt("likes_count");
                                        item.getInt("comments_count");
                                        item.getInt("plays_count");
                                        item.getInt("album_id");
                                        // singerId is overwritten below by singer_info.id.
                                        musicInfo.singerId = item.getInt("singer_id");
                                        musicInfo.liked = item.getBoolean("ILiked");
                                        musicInfo.saved = item.getBoolean("ISaved");
                                        // Missing timestamps are tolerated; any other missing key
                                        // ends the loop, and the tracks added before it stay in
                                        // G.albumTracks.
                                        try {
                                            item.getInt("created_at");
                                            item.getInt("updated_at");
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        musicInfo.imageUrl = item.getString("UrlImage");
                                        JSONObject singerInfo = item.getJSONObject("singer_info");
                                        musicInfo.singerName = singerInfo.getString("name_fa");
                                        musicInfo.singerId = singerInfo.getInt("id");
                                        // Tracks are appended to the shared list, so successive
                                        // pages accumulate until loadTracks clears it.
                                        G.albumTracks.add(musicInfo);
                                        loaded = true;
                                        Log.i("result0007", "get stutus=" + items);
                                    }
                                    // Only the network path stores the body, stamped with the
                                    // current time, and only after every item parsed; a
                                    // JSONException skips the save.
                                    cache.saveData(System.currentTimeMillis(), body);
                                    loadingBar.setVisibility(View.GONE);
                                    adapter.notifyDataSetChanged();
                                    Log.i("result000557", "get adapter");
                                    // With limit 30, a full page of 30 items sets the flag true,
                                    // while a page of 8 items or fewer sets it false.
                                    if (items.length() > 8) {
                                        hasMorePages[0] = true;
                                    } else {
                                        hasMorePages[0] = false;
                                    }
                                } catch (JSONException e2) {
                                    // On a parse error the loading bar is still hidden and the
                                    // adapter redrawn, so the tracks appended before the error are
                                    // shown.
                                    FileHelper.logError(e2, "response53555");
                                    loadingBar.setVisibility(View.GONE);
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        });
                    }
                }
            };

            // Returns at once; results reach the list only through the callback above.
            httpCall.enqueue(callback);
        } else {
            // A cached answer is parsed exactly like a network one, but it is not saved again and
            // loaded is not cleared first.
            G.dismissLoadingDialog();
            final String data = cache.cachedData;
            Log.i("result000552", "cache" + data);
            // As with network answers, a cached body that G.parseResponse rejects is ignored
            // without touching the list or the loading bar.
            if (G.parseResponse(data)) {
                G.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONArray items = new JSONObject(data).getJSONObject("result").getJSONArray("data");
                            for (int i = 0; i < items.length(); i++) {
                                TrackInfo musicInfo = new TrackInfo();
                                JSONObject item = items.getJSONObject(i);
                                musicInfo.id = item.getInt("id");
                                item.getString("name");
                                musicInfo.name = item.getString("name_fa");
                                item.getString("image");
                                musicInfo.lyric = item.getString("lyric");
                                musicInfo.downloadLink = item.getString("downoad_links");
                                musicInfo.likesCount = item.getInt("likes_count");
                                item.getInt("comments_count");
                                item.getInt("plays_count");
                                item.getInt("album_id");
                                musicInfo.singerId = item.getInt("singer_id");
                                musicInfo.liked = item.getBoolean("ILiked");
                                musicInfo.saved = item.getBoolean("ISaved");
                                try {
                                    item.getInt("created_at");
                                    item.getInt("updated_at");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                musicInfo.imageUrl = item.getString("UrlImage");
                                JSONObject singerInfo = item.getJSONObject("singer_info");
                                musicInfo.singerName = singerInfo.getString("name_fa");
                                musicInfo.singerId = singerInfo.getInt("id");
                                G.albumTracks.add(musicInfo);
                                loaded = true;
                                Log.i("result0007", "get stutus=" + items);
                            }
                            loadingBar.setVisibility(View.GONE);
                            adapter.notifyDataSetChanged();
                            Log.i("result000557", "get adapter");
                            if (items.length() > 8) {
                                hasMorePages[0] = true;
                            } else {
                                hasMorePages[0] = false;
                            }
                        } catch (JSONException e2) {
                            FileHelper.logError(e2, "response53555");
                            loadingBar.setVisibility(View.GONE);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
            }

        }
    }
}
