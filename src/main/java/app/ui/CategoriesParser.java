/*
 * Turns the stored body of a CategoriesCallback into Category objects on the main thread. It
 * expects result.data to be an array whose entries each wrap a singers_musics_categories_reference
 * object.
 */
package app.ui;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.Category;
import app.util.FileHelper;
import project.controller.main_app.MainApplication;

/**
 * Appends each entry's category object to MainApplication.favoriteCategories, notifies the adapter and
 * sets the more-pages flag.
 */
public class CategoriesParser implements Runnable {
    public final CategoriesCallback callback;

    public CategoriesParser(CategoriesCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            JSONArray jsonArray = new JSONObject(callback.body).getJSONObject("result").getJSONArray("data");
            for (int i = 0; i < jsonArray.length(); i++) {
                Category category = new Category();
                JSONObject jsonObject = jsonArray.getJSONObject(i).getJSONObject("singers_musics_categories_reference");
                category.id = jsonObject.getInt("id");
                // The value is discarded, but getString still throws when the key is absent, so
                // name and the later image read act as required keys whose absence aborts the rest
                // of the page.
                jsonObject.getString("name");
                category.name = jsonObject.getString("name_fa");
                jsonObject.getString("image");
                category.musicsCount = jsonObject.getInt("musics_count");
                category.musicsLikesCount = jsonObject.getInt("musics_likes_count");
                category.musicsPlaysCount = jsonObject.getInt("musics_plays_count");
                category.iFollow = jsonObject.getBoolean("IFollow");
                category.imageUrl = jsonObject.getString("UrlImage");
                // Timestamps are optional: if either is missing, only a stack trace is printed and
                // the category is still added.
                try {
                    jsonObject.getString("created_at");
                    jsonObject.getString("updated_at");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                MainApplication.favoriteCategories.add(category);
                Log.i("result0007", "get stutus=" + jsonArray);
            }
            callback.adapter.notifyDataSetChanged();
            // A page counts as full above eight entries. For example, 9 entries set the flag true,
            // while 8 or fewer, including an empty data array, set it false.
            if (jsonArray.length() > 8) {
                callback.hasMore[0] = true;
            } else {
                callback.hasMore[0] = false;
            }
        } catch (JSONException e) {
            // On failure, items parsed so far stay in favoriteCategories, the adapter is not notified and
            // the flag keeps its previous value.
            FileHelper.logError(e, "LOGError4425256");
        }
    }
}
