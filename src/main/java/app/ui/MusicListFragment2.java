/*
 * Shows a category's header and track list. onCreateView binds views and listeners, then
 * populateHeader copies G.selectedCategory into the header and categoryId. After that, loadSongs
 * clears G.categoryTracks, attaches a new TrackListAdapter over it and loads page 1. loadPage
 * looks up a CacheStore entry with a 12-hour limit: on a hit it parses the stored JSON, and on a
 * miss it POSTs through G.httpClient, parses the reply and stores it. Both paths fill the shared
 * list on G.mainHandler. sendRequest posts the token and device id and leaves the reply to
 * FavoriteStateCallback.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.liaoinstan.springview.widget.SpringView;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import project.controller.main_app.G;
import app.adapter.TrackListAdapter;
import app.cache.CacheStore;
import app.model.TrackInfo;
import app.util.FileHelper;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.Response;
import com.bumptech.glide.Glide;

/**
 * Shows one category's track list: header from G.selectedCategory, then rows parsed into the
 * shared list G.categoryTracks, from the cache when present, otherwise from the API.
 */
public class MusicListFragment2 extends BaseNavFragment {
    public RecyclerView recyclerView;
    public ImageView coverImage;
    public ImageView favoriteButton;
    public SpringView springView;
    public TextView detailView;
    public TextView subtitleView;
    public TextView titleView;
    public ProgressBar progressBar;
    public NestedScrollView scrollView;
    public TrackListAdapter adapter;
    /**
     * Stays -1 until populateHeader copies G.selectedCategory.id; loadSongs run before that would
     * request .../musics_cats/-1/musics_list.
     */
    public int categoryId = -1;
    /**
     * Set to pageNumber at the start of each loadPage, before the cache or the network is
     * consulted.
     */
    public int page = 1;

    @Override
    public void onResume() {
        super.onResume();

        // G.fragmentBackStack must not be empty here. Because size()-1 is an int, List.remove(int)
        // drops the last entry by position, so a PlayerFragment on top is discarded whenever this
        // fragment resumes.
        if(G.fragmentBackStack.get((G.fragmentBackStack.size()-1)).getClass() == PlayerFragment.class){
            G.fragmentBackStack.remove((G.fragmentBackStack.size()-1));
        }

    }

    public final void populateHeader() {
        categoryId = G.selectedCategory.id;
        // The counts are joined with "" so setText receives a String; a bare int would select
        // setText(int) and be looked up as a resource id.
        subtitleView.setText("" + G.selectedCategory.musicsCount + "");
        detailView.setText("" + G.selectedCategory.musicsPlaysCount + "");
        titleView.setText(G.selectedCategory.name);
        detailView.setText("" + G.selectedCategory.musicsPlaysCount + "");
        // Glide is bound to G.appContext, so this load is not tied to the fragment's lifecycle.
        Glide.with(G.appContext)
                .load(G.selectedCategory.imageUrl).into(coverImage);

        // The favorite icon mirrors G.selectedCategory.iFollow at the time the header is filled.
        if (G.selectedCategory.iFollow) {
            favoriteButton.setImageResource(R.drawable.favorite_true);
        } else {
            favoriteButton.setImageResource(R.drawable.favorite_false);
        }
    }

    public final void loadSongs() {
        // The list is cleared rather than replaced, so the adapter and the parse callbacks share
        // one list and a new category starts empty.
        if (G.categoryTracks != null) {
            G.categoryTracks.clear();
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(G.activeActivity));
        adapter = new TrackListAdapter(G.categoryTracks);
        recyclerView.setAdapter(adapter);

        // With categoryId 7 this gives .../api/musics_cats/7/musics_list; the paging values travel
        // in the form body, not the URL.
        String url = "https://music-api.example/api/musics_cats/" + categoryId + "/musics_list";
        try {
        loadPage(url,adapter,1);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }




    /**
     * Fetches one page (30 items, newest id first) and appends its rows to G.categoryTracks. A fresh cache
     * entry for the URL is used instead of the network.
     */
    public final void loadPage(String url, TrackListAdapter adapter, int pageNumber) throws IOException {
        page = pageNumber;

        Log.i("result00055", url);

        final boolean[] hasMorePages = {false};

        G.alwaysTrue();

        // The cache is given the limit, sort, sort_type and page values before the lookup, with
        // page stored as text, for example "2".
        CacheStore cacheHelper = new CacheStore();
        cacheHelper.put("limit", "30");
        cacheHelper.put("sort", "id");
        cacheHelper.put("sort_type", "DESC");
        cacheHelper.put("page", pageNumber +"");

        // 60 * 60 * 24 / 2 is 43200 seconds, so a cached page counts for 12 hours.
        cacheHelper.maxAgeSeconds = 60 * 60 * 24 / 2;



        // When loadCache returns true, cachedData holds the stored body and the network is
        // skipped; false falls through to the POST.
        if (!cacheHelper.loadCache(url)) {


            MultipartBody.Builder formBuilder = new MultipartBody.Builder();
            formBuilder.setType(MultipartBody.FORM);
            formBuilder.addFormDataPart("token", G.accessToken);

            // Sort order and page are added by the FileHelper helpers below, so the request
            // carries the same limit, sort and page values as the cache keys.
            formBuilder.addFormDataPart("limit","30");

            Request request = FileHelper.buildRequest(url, "POST",
                    FileHelper.addPage(FileHelper.addParams(formBuilder, "sort", "id", "sort_type", "DESC"), "", pageNumber, formBuilder, "page"));

            Call call = G.httpClient.newCall(request);

            Callback callback = new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.i("cont000", "controler endf");
                    // A failure goes only to FileHelper.handleFailure, and the progress bar and
                    // list are left unchanged.
                    FileHelper.handleFailure(call, e);
                }


                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    Log.i("cont000", "controler endS");

                    // The loading dialog is dismissed on any response, before parseResponse checks
                    // it.
                    G.dismissLoadingDialog();

                    // The body can be read only once, so it is kept for logging, parsing and the
                    // cache write.
                    final String body = response.body().string();
                    Log.i("result00055", body);

                    // A body that parseResponse rejects is neither shown nor cached.
                    if (G.parseResponse(body)) {
                        G.mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Any missing or mistyped key below throws and ends the whole
                                // loop. Rows added before it stay in the list and are shown, the
                                // progress bar hidden, but the cache write is skipped.
                                try {
                                    JSONArray items = new JSONObject(body).getJSONObject("result").getJSONArray("data");

                                    for (int j = 0; j < items.length(); j++) {
                                        TrackInfo track = new TrackInfo();
                                        final JSONObject item = items.getJSONObject(j);

                                        track.id = item.getInt("id");
                                        // name is read and then replaced by name_fa, so the row
                                        // shows name_fa, yet a missing name key still throws.
                                        track.name = item.getString("name");
                                        track.name =  item.getString("name_fa");
                                        item.getString("image");
                                        track.lyric =  item.getString("lyric");
                                        track.downloadLink =  item.getString("downoad_links");
                                        track.likesCount =  item.getInt("likes_count");
                                        item.getInt("comments_count");
                                        item.getInt("plays_count");
                                        item.getInt("album_id");
                                        // singerId taken from singer_id is later overwritten by
                                        // singer_info.id, so the nested value wins.
                                        track.singerId =  item.getInt("singer_id");
                                        track.liked =  item.getBoolean("ILiked");
                                        track.saved =  item.getBoolean("ISaved");
                                        // The timestamps are read only as a check; a missing or
                                        // non-integer one is logged and the row is still added.
                                        try{
                                            final int created_at = item.getInt("created_at");
                                            final int updated_at = item.getInt("updated_at");
                                        }
                                        catch (JSONException e)
                                        {
                                            e.printStackTrace();
                                        }
                                        track.imageUrl =  item.getString("UrlImage");
                                        JSONObject singerInfo = item.getJSONObject("singer_info");
                                        track.singerName = singerInfo.getString("name_fa");
                                        track.singerId =  singerInfo.getInt("id");


                                        G.categoryTracks.add(track);

                                        Log.i("result0007", "get stutus=" + items);
                                    }
                                    // saveData keeps the raw body with the current time in
                                    // milliseconds, and the cache path later parses that body with
                                    // the same loop.
                                    cacheHelper.saveData(System.currentTimeMillis(), body);


                                    // One notify after the loop refreshes the whole list for the
                                    // page just added.
                                    adapter.notifyDataSetChanged();
                                    progressBar.setVisibility(View.GONE);
                                    Log.i("result000557", "get ListpageAdapter");

                                    if (items.length() > 8 )
                                    {
                                        hasMorePages[0] = true;
                                    }
                                    else {
                                        hasMorePages[0] = false;
                                    }


                                } catch (JSONException e) {
                                    Log.i("response53555", e.toString());
                                    e.printStackTrace();
                                    adapter.notifyDataSetChanged();
                                    progressBar.setVisibility(View.GONE);
                                }
                            }
                        });
                    }

                }
            };

            // enqueue returns at once; rows arrive later through the callback.
            call.enqueue(callback);


        } else {

            // cachedData was filled by the successful loadCache call above.
            final String cached = cacheHelper.cachedData;
            Log.i("result00055", "cache" + cached);

            // Cached text passes the same parseResponse check as a network reply.
            if (G.parseResponse(cached)) {
                // The cache path also posts to G.mainHandler, so both paths add rows on the same
                // thread.
                G.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // This is the same parse as the network path, but nothing is saved here,
                        // so the entry keeps its original timestamp and expires 12 hours after it
                        // was written.
                        try {
                            JSONArray items = new JSONObject(cached).getJSONObject("result").getJSONArray("data");

                            for (int j = 0; j < items.length(); j++) {
                                TrackInfo track = new TrackInfo();
                                final JSONObject item = items.getJSONObject(j);

                                track.id = item.getInt("id");
                                track.name = item.getString("name");
                                // As in the network path, name_fa replaces name and singer_info.id
                                // replaces singer_id.
                                track.name =  item.getString("name_fa");
                                item.getString("image");
                                track.lyric =  item.getString("lyric");
                                track.downloadLink =  item.getString("downoad_links");
                                track.likesCount =  item.getInt("likes_count");
                                item.getInt("comments_count");
                                item.getInt("plays_count");
                                item.getInt("album_id");
                                track.singerId =  item.getInt("singer_id");
                                track.liked =  item.getBoolean("ILiked");
                                track.saved =  item.getBoolean("ISaved");
                                try{
                                    final int created_at = item.getInt("created_at");
                                    final int updated_at = item.getInt("updated_at");
                                }
                                catch (JSONException e)
                                {
                                    e.printStackTrace();
                                }
                                track.imageUrl =  item.getString("UrlImage");
                                JSONObject singerInfo = item.getJSONObject("singer_info");
                                track.singerName = singerInfo.getString("name_fa");
                                track.singerId =  singerInfo.getInt("id");


                                G.categoryTracks.add(track);

                                Log.i("result0007", "get stutus=" + items);
                            }


                            adapter.notifyDataSetChanged();
                            progressBar.setVisibility(View.GONE);
                            Log.i("result000557", "get ListpageAdapter");

                            if (items.length() > 8 )
                            {
                                hasMorePages[0] = true;
                            }
                            else {
                                hasMorePages[0] = false;
                            }



                        } catch (JSONException e) {
                            Log.i("response53555", e.toString());
                            e.printStackTrace();
                            adapter.notifyDataSetChanged();
                            progressBar.setVisibility(View.GONE);
                        }
                    }
                });
            }

        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.musics_cat, container, false);

        recyclerView = view.findViewById(R.id.category_song_recycler_view);
        coverImage = view.findViewById(R.id.category_cover);
        favoriteButton = view.findViewById(R.id.category_favorite_btn);
        titleView = view.findViewById(R.id.textViewldjfldk);
        subtitleView = view.findViewById(R.id.category_subtitle);
        detailView = view.findViewById(R.id.category_detail);
        springView = view.findViewById(R.id.spring_view);
        scrollView = view.findViewById(R.id.nested_scroll_view);
        progressBar =  view.findViewById(R.id.loading_progress);


        // Each listener receives this fragment, and paging, refresh and the favorite button act
        // through it.
        scrollView.setOnScrollChangeListener(new PaginationScrollListener(this));
        springView.setListener(new RefreshListener(this));
        favoriteButton.setOnClickListener(new FollowClickListener(this));

        // populateHeader must come first because it sets categoryId, which loadSongs puts in the
        // URL.
        populateHeader();
        loadSongs();


        // A View receives key events only while it has focus, so the root is made focusable in
        // touch mode and focused before MainBackKeyListener2 is attached.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new MainBackKeyListener2( this));

        return view;
    }


    /**
     * Posts the token and G.deviceId to url and hands the fragment to FavoriteStateCallback, which
     * handles the reply. Nothing on screen changes here.
     */
    public static void sendRequest(final MusicListFragment2 fragment, String url) throws IOException {
        Log.i("falwo00000", url);
        G.alwaysTrue();
        MultipartBody.Builder formBuilder = new MultipartBody.Builder();
        formBuilder.setType(MultipartBody.FORM);
        formBuilder.addFormDataPart("token", G.accessToken);
        formBuilder.addFormDataPart("device_id", G.deviceId);
        Request request = FileHelper.buildRequest(url, "POST", formBuilder.build());
        Call call = G.httpClient.newCall(request);

        FavoriteStateCallback callback = new FavoriteStateCallback(fragment);

        call.enqueue(callback);
    }
}
