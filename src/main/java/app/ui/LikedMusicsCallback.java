/*
 * OkHttp callback for the liked-musics request. A response accepted by G.parseResponse is saved
 * under "likeJson" and the likes table is dropped. Then, on the main thread, each returned music
 * is kept in G.keptTrackFiles, passed to HomeFragment.downloadIfMissing and recorded in likes.
 * After that, HomeFragment.cleanDirectory runs on the DM folder and hasMoreFlag is set.
 */
package app.ui;

import android.util.Log;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.FileHelper;
import project.controller.main_app.G;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class LikedMusicsCallback implements Callback {
  /**
   * One-element array shared with the caller. Element 0 is written on the main thread after each
   * accepted response.
   */
  public final boolean[] hasMoreFlag;

  public LikedMusicsCallback(boolean[] hasMoreFlag) {
    this.hasMoreFlag = hasMoreFlag;
  }

  @Override public void onFailure(Call call, IOException e) {
    Log.i("cont000", "controler endf");
    FileHelper.handleFailure(call, e);
  }

  @Override public void onResponse(Call call, Response response) throws IOException {
    Log.i("cont000", "controler endS");
    G.dismissLoadingDialog();
    // The body is read once on the callback thread, and the runnable reuses this string.
    String jsonResponse = response.body().string();
    Log.i("response5353", jsonResponse);
    if (G.parseResponse(jsonResponse)) {
      G.savePreference("likeJson", jsonResponse);

      try {
        // A NullPointerException, as when G.database is null, is swallowed so the rest still runs.
        G.database.execSQL("DROP TABLE IF EXISTS likes");
      } catch (NullPointerException e) {
      }
      G.mainHandler.post(new Runnable() {
        public void run() {
          try {
            JSONArray dataArray = new JSONObject(jsonResponse).getJSONObject("result").getJSONArray("data");
            for (int i = 0; i < dataArray.length(); i++) {
              JSONObject referenceObj = dataArray.getJSONObject(i).getJSONObject("singers_musics_reference");
              int musicId = referenceObj.getInt("id");
              Log.i("loginsert0", "like id:" + musicId);
              String links = referenceObj.getString("downoad_links");
              Log.i("loginsert0", "save id:" + musicId);
              G.keptTrackFiles.add(musicId + ".mp3");
              JSONObject linksObj = new JSONObject(links);
              // The "quality" preference picks the link: "128" or unset takes the 128 link, "320"
              // takes the 320 link, and any other value falls back to 128.
              String downloadUrl = ("128".equals(G.getPreference("quality", "128"))) ? linksObj.getString("128") : ("320".equals(G.getPreference("quality", "320"))) ? linksObj.getString("320") : linksObj.getString("128");
              HomeFragment.downloadIfMissing(G.appFolderPath + "/DM/" + musicId + ".mp3", downloadUrl);
              G.keptTrackFiles.add(musicId + ".mp3");
              G.insertRecord("likes", musicId);
            }
            HomeFragment.cleanDirectory(G.appFolderPath + "/DM");
            // More than 8 rows sets the flag, so 9 rows gives true and 8 or fewer give false.
            if (dataArray.length() > 8) {
              LikedMusicsCallback.this.hasMoreFlag[0] = true;
            } else {
              LikedMusicsCallback.this.hasMoreFlag[0] = false;
            }
          } catch (JSONException e2) {
            FileHelper.logError(e2, "LOGError44555");
          }
        }
      });
    }
  }
}
