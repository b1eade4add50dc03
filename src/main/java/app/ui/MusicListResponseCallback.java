/*
 * OkHttp callback for one page of the slides screen's song list. On failure it hides the progress
 * bar and steps pageNumber back. On a body accepted by G.parseResponse, it parses the songs,
 * appends them, caches the body, refreshes the adapter and sets the more-pages flag. Parsing and
 * the UI changes are posted to G.mainHandler because these callbacks run off the UI thread.
 */
package app.ui;

import android.util.Log;
import android.view.View;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import project.controller.main_app.G;
import app.cache.CacheStore;
import app.model.Song;
import app.util.FileHelper;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Parses a page of songs into G.newsItems and caches the raw body. It reports through hasMore[0], a
 * one-element array shared with its creator.
 */
public class MusicListResponseCallback implements Callback {
    public final SlidesFragment slideFragment;
    public final CacheStore cache;
    /**
     * One-element array owned by the creator. Writing index 0 hands the more-pages result back
     * through a final reference.
     */
    public final boolean[] hasMore;

    public MusicListResponseCallback(SlidesFragment fragment, CacheStore cache, boolean[] more) {
        this.slideFragment = fragment;
        this.cache = cache;
        this.hasMore = more;
    }

    @Override
    public void onFailure(Call call, IOException exception) {
        Log.i("cont000", "controler endf");
        // The loading dialog is dismissed first on both paths, so a failed request does not leave
        // it showing.
        G.dismissLoadingDialog();
        G.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                slideFragment.progressBar.setVisibility(View.GONE);
                // The page asked for is asked for again by the next scroll to the bottom.
                slideFragment.pageNumber--;
            }
        });
        FileHelper.handleFailure(call, exception);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        Log.i("cont000", "controler endS");
        G.dismissLoadingDialog();
        // The body is read once here; string() consumes the stream, so the posted runnable uses
        // this copy.
        String body = response.body().string();
        // If parseResponse rejects the body, nothing is posted, so the progress bar and hasMore
        // keep their previous state.
        if (G.parseResponse(body)) {
            Log.i("response5325", body);
            G.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONArray data = new JSONObject(body).getJSONObject("result").getJSONArray("data");
                        // G.newsItems is not cleared here, so each page is appended to the earlier
                        // ones.
                        for (int i = 0; i < data.length(); i++) {
                            Song song = new Song();
                            JSONObject obj = data.getJSONObject(i);
                            song.id = obj.getInt("id");
                            song.title = obj.getString("title");
                            song.content = obj.getString("content");
                            // The image value is read but not stored, yet the key is still
                            // required. If it is absent, the JSONException jumps to the outer
                            // catch and the rest of the page is skipped.
                            obj.getString("image");
                            song.imageUrl = obj.getString("UrlImage");
                            song.likesCount = obj.getInt("likes_count");
                            song.commentsCount = obj.getInt("comments_count");
                            song.liked = obj.getBoolean("ILiked");
                            // A missing created_at or updated_at is only logged, and the song is
                            // still added.
                            try {
                                obj.getString("created_at");
                                obj.getString("updated_at");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            G.newsItems.add(song);
                            Log.i("result0007", "get stutus=" + data);
                        }
                        G.mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                slideFragment.progressBar.setVisibility(View.GONE);
                            }
                        });
                        cache.saveData(System.currentTimeMillis(), body);
                        // Notify the adapter's observers that the data changed
                        slideFragment.adapter.notifyDataSetChanged();
                        // More pages are assumed only when this page held more than 8 items: 9
                        // items sets true, while 8 or fewer sets false.
                        if (data.length() > 8) {
                            hasMore[0] = true;
                        } else {
                            hasMore[0] = false;
                        }
                    } catch (JSONException e2) {
                        FileHelper.logError(e2, "response5325");
                    }
                }
            });
        }
    }
}
