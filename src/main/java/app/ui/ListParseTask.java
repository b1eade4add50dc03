package app.ui;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.Song;
import project.controller.main_app.G;
import app.util.FileHelper;

/**
 * Parses a top-news response into Song items on G.mainHandler, appends them to G.topNews,
 * caches the raw response and notifies the adapter.
 */
public class ListParseTask implements Runnable {
    public final ListCallback callback;
    public final String json;

    public ListParseTask(ListCallback callback, String json) {
        this.callback = callback;
        this.json = json;
    }

    @Override
    public void run() {
        try {
            JSONArray musicsJson = new JSONObject(json).getJSONObject("result").getJSONArray("data");
            for (int i = 0; i < musicsJson.length(); i++) {
                Song song = new Song();
                JSONObject musicJson = musicsJson.getJSONObject(i);
                song.id = musicJson.getInt("id");
                song.title = musicJson.getString("title");
                song.content = musicJson.getString("content");
                musicJson.getString("image");
                song.imageUrl = musicJson.getString("UrlImage");
                song.likesCount = musicJson.getInt("likes_count");
                song.commentsCount = musicJson.getInt("comments_count");
                song.liked = musicJson.getBoolean("ILiked");
                song.likesCount = musicJson.getInt("likes_count");
                try {
                    musicJson.getString("created_at");
                    musicJson.getString("updated_at");
                } catch (JSONException e ) {
                    e.printStackTrace();
                }
                // Appends without clearing, so entries already in G.topNews stay in front of
                // this page's items.
                G.topNews.add(song);
                Log.i("result0007", "get stutus=" + musicsJson);
            }
            // Reached only when every entry parsed, so a response that fails partway is never
            // cached. Items added before the failure stay in G.topNews without an adapter
            // notification.
            callback.cacheStore.saveData(System.currentTimeMillis(), json);
            callback.adapter.notifyDataSetChanged();
            // Set when the page returned 9 or more entries, for example 10 of the 10 requested.
            if (musicsJson.length() > 8) {
                callback.hasMore[0] = true;
            } else {
                callback.hasMore[0] = false;
            }
        } catch (JSONException e4) {
            FileHelper.logError(e4, "LOGError44558");
        }
    }
}
