/*
 * Chains the liked-musics request to the saved-musics request: on failure and on success alike, it
 * first posts page 1 of the latest_user_liked list through HomeFragment.postSavedMusicsPaged. The
 * save table is dropped inside the main-thread runnable, not on the callback thread. Each row is
 * parsed in its own try block. The shared hasMoreFlag array tells the caller whether more pages
 * exist.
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

/**
 * Callback for the saved-musics request: stores the response, records each
 * returned music, downloads its file and updates the has-more flag.
 */
public final class SavedMusicsCallback implements Callback {
  /**
   * One-element array shared with the caller. Element 0 is set on the main thread after an
   * accepted response.
   */
  public final boolean[] hasMoreFlag;

  public SavedMusicsCallback(boolean[] hasMoreFlag) {
    this.hasMoreFlag = hasMoreFlag;
  }

  @Override public void onFailure(Call call, IOException e) {
    Log.i("cont000", "controler endf");
    FileHelper.handleFailure(call, e);
    try {
      // A failed saved request still triggers the liked request, so that request does not wait on
      // this one succeeding.
      HomeFragment.postSavedMusicsPaged("https://musicapp.example/api/musics/list/latest_user_liked", 1);
    } catch (IOException em) {
      em.printStackTrace();
    }
  }

  @Override public void onResponse(Call call, Response response) throws IOException {
      try {
          // The liked request goes out before this body is read, so the two answers can arrive in
          // either order.
          HomeFragment.postSavedMusicsPaged("https://musicapp.example/api/musics/list/latest_user_liked", 1);
      } catch (IOException em) {
          em.printStackTrace();
      }
    Log.i("cont000", "controler endS");
    G.dismissLoadingDialog();
    String jsonResponse = response.body().string();
    Log.i("response535377", jsonResponse);
    if (G.parseResponse(jsonResponse)) {
      // Only a response accepted by G.parseResponse is stored under "saveJson" and processed. The
      // runnable reads this answer, not G.resultJson, which the liked answer may have replaced.
      G.savePreference("saveJson", jsonResponse);
      G.mainHandler.post(new Runnable() {
        public void run() {
          try {
            JSONArray dataArray = new JSONObject(jsonResponse).getJSONObject("result").getJSONArray("data");
            Log.i("response535377", "" + dataArray.length());
            dataArray.length();
            try {
              // A null G.database throws a NullPointerException here, which is swallowed so the
              // rows are still processed.
              G.database.execSQL("DROP TABLE IF EXISTS save");
            } catch (NullPointerException e) {
            }
            int i = 0;
            while (i < dataArray.length()) {
              // Per-row try: a row missing a field is skipped and the loop goes on to the next
              // row. In the liked callback, by contrast, one bad row ends the loop.
              try {
                JSONObject referenceObj = dataArray.getJSONObject(i).getJSONObject("singers_musics_reference");
                int musicId = referenceObj.getInt("id");
                String links = referenceObj.getString("downoad_links");
                Log.i("loginsert0", "save id:" + musicId);
                G.keptTrackFiles.add(musicId + ".mp3");
                JSONObject linksObj = new JSONObject(links);
                // Same quality choice: "128" or unset takes the 128 link, "320" the 320 link, and
                // anything else 128.
                String downloadUrl = ("128".equals(G.getPreference("quality", "128"))) ? linksObj.getString("128") : ("320".equals(G.getPreference("quality", "320"))) ? linksObj.getString("320") : linksObj.getString("128");
                HomeFragment.downloadIfMissing(G.appFolderPath + "/DM/" + musicId + ".mp3", downloadUrl);

                G.insertRecord("save", musicId);
              } catch (JSONException e2) {
                e2.printStackTrace();
              }
              i++;
            }
            // The flag is true only for more than 8 rows, for example 9. It is set even if some
            // rows failed.
            if (dataArray.length() > 8) {
              SavedMusicsCallback.this.hasMoreFlag[0] = true;
            } else {
              SavedMusicsCallback.this.hasMoreFlag[0] = false;
            }
          } catch (JSONException e3) {
            // Reached only when the top-level result.data array cannot be read. The table is then
            // left as it was, and so is the flag.
            FileHelper.logError(e3, "response5353");
          }
        }
      });
    }
  }
}
