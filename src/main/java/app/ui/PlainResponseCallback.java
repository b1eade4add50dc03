/*
 * OkHttp callback that dismisses the loading dialog on both outcomes. On failure it cancels the
 * call. On success it reads and logs the body and, if G.parseResponse accepts it, posts an empty
 * runnable to the main handler.
 */
package app.ui;

import android.util.Log;

import java.io.IOException;

import project.controller.main_app.G;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class PlainResponseCallback implements Callback {
  public PlainResponseCallback(PlayerFragment player) {
  }

  @Override
  public void onFailure(Call call, IOException e) {
    call.cancel();
    G.dismissLoadingDialog();
  }

  @Override
  public void onResponse(Call call, Response response) throws IOException {
    G.dismissLoadingDialog();
    String res = response.body().string();
    Log.i("response198", res);
    if (G.parseResponse(res)) {
      G.mainHandler.post(new Runnable() {
        public void run() {
        }
      });
    }
  }
}
