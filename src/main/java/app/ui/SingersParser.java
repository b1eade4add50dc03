/*
 * Builds ItemDetails objects from a SingersCallback's stored body on the main thread. It expects
 * result.data to be an array of entries that each wrap singers_reference, and it flags another
 * page when more than eight arrive.
 */
package app.ui;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.ItemDetails;
import app.util.FileHelper;
import project.controller.main_app.MainApplication;

/**
 * Appends each entry's singers_reference object to MainApplication.singers, notifies the
 * adapter and sets the more-pages flag.
 */
public class SingersParser implements Runnable {
    public final SingersCallback callback;

    public SingersParser(SingersCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            JSONArray jsonArray = new JSONObject(callback.body).getJSONObject("result").getJSONArray("data");
            for (int i = 0; i < jsonArray.length(); i++) {
                ItemDetails itemDetails = new ItemDetails();
                JSONObject jsonObject = jsonArray.getJSONObject(i).getJSONObject("singers_reference");
                itemDetails.id = jsonObject.getInt("id");
                // The value is discarded, but getString throws on a missing key, so name and the
                // later image read are required and their absence aborts the rest of the page.
                jsonObject.getString("name");
                itemDetails.name = jsonObject.getString("name_fa");
                jsonObject.getString("image");
                itemDetails.biography = jsonObject.getString("biography");
                itemDetails.musicsCount = jsonObject.getInt("musics_count");
                itemDetails.musicsLikesCount = jsonObject.getInt("musics_likes_count");
                itemDetails.musicsPlaysCount = jsonObject.getInt("musics_plays_count");
                itemDetails.followersCount = jsonObject.getInt("followers_count");
                itemDetails.iFollow = jsonObject.getBoolean("IFollow");
                itemDetails.imageUrl = jsonObject.getString("UrlImage");
                // Timestamps are optional here: a missing one prints a stack trace and the singer
                // is still added.
                try {
                    jsonObject.getString("created_at");
                    jsonObject.getString("updated_at");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // This code appends without clearing, so each page extends the list already held
                // in singers.
                MainApplication.singers.add(itemDetails);
                Log.i("result0007", "get stutus=" + jsonArray);
            }
            // The adapter is notified once per page, after every entry is added.
            callback.adapter.notifyDataSetChanged();
            // For example, 9 entries set the flag true, while 8 or an empty data array set it
            // false.
            if (jsonArray.length() > 8) {
                callback.hasMore[0] = true;
            } else {
                callback.hasMore[0] = false;
            }
        } catch (JSONException e) {
            // On failure, items parsed so far stay in singers, the adapter is not notified and
            // the flag keeps its previous value.
            FileHelper.logError(e, "LOGError44555");
        }
    }
}
