/*
 * Parses one JSON page, whose items sit under result.data, into Song objects appended to the
 * shared G.newsItems list. SlidesFragment.loadItems posts it to G.mainHandler when the cache
 * answers. After the loop it posts the progress bar hide, notifies the owner's adapter and writes
 * into loaded[0] whether the page was full enough to expect another.
 */
package app.ui;

import android.util.Log;
import android.view.View;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.Song;
import app.util.FileHelper;
import project.controller.main_app.G;

/**
 * Parses the fetched items into the list and updates the UI.
 */
public class ItemsParseTask implements Runnable {
    private final String json;
    /**
     * A one-element array shared with the caller, so the page-size result can be written back out
     * of this task.
     */
    private final boolean[] loaded;
    private final SlidesFragment owner;

    public ItemsParseTask(SlidesFragment owner, String json, boolean[] loaded) {
        this.owner = owner;
        this.json = json;
        this.loaded = loaded;
    }

    @Override
    public void run() {
        // Any missing required field stops parsing. Items added before it stay in G.newsItems.
        try {
            // If result or data is missing, JSONException goes straight to the catch below, and
            // nothing is added or notified.
            JSONArray items = new JSONObject(json).getJSONObject("result").getJSONArray("data");

            for (int i = 0; i < items.length(); i++) {
                Song model = new Song();
                JSONObject item = items.getJSONObject(i);
                model.id = item.getInt("id");
                model.title = item.getString("title");
                model.content = item.getString("content");
                String image = item.getString("image");
                model.imageUrl = item.getString("UrlImage");
                model.likesCount = item.getInt("likes_count");
                model.commentsCount = item.getInt("comments_count");
                model.liked = item.getBoolean("ILiked");
                // created_at and updated_at are read in their own try, so if either is absent only
                // a trace is printed and the item is still added.
                try {
                    String created_at = item.getString("created_at");
                    String update_at = item.getString("updated_at");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Items are appended after whatever is already in G.newsItems, so successive pages
                // build up one list.
                G.newsItems.add(model);
                Log.i("result0007", "get stutus=" + items);
            }

            // Hide progress bar
            G.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    owner.progressBar.setVisibility(View.GONE);
                }
            });

            // The adapter is notified once, after the whole page is in the list, not once per
            // item.
            owner.adapter.notifyDataSetChanged();
            // Example: a full page of 10 items, the limit loadItems asks for, sets loaded[0] true,
            // and a page of 8 or fewer sets it false.
            if (items.length() > 8) {
                loaded[0] = true;
            } else {
                loaded[0] = false;
            }
        } catch (JSONException e) {
            // When this runs, the adapter is not notified and loaded[0] keeps its previous value,
            // even if some items were already added.
            FileHelper.logError(e, "response5325");
        }
    }
}
