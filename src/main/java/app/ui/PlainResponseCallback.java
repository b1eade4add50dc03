package app.ui;

import android.util.Log;

import java.io.IOException;

import project.controller.main_app.G;

public class PlainResponseCallback implements m.f_2 {
  public PlainResponseCallback(MusicFragment musicFragment) {
  }

  @Override
  public void a(m.e call, IOException e) {
    ((m.y) call).a();
    // The dialog is also dismissed on failure.
    G.dismissLoadingDialog();
  }

  @Override
  public void a(m.e call, m.d0 response) {
    // The dialog is dismissed before the body is read, whether or not parsing succeeds.
    G.dismissLoadingDialog();
    String res = response.k.k();
    Log.i("response198", res);
    if (G.parseResponse(res)) {
      G.mainHandler.post(new Runnable() {
        public void run() {
        }
      });
    }
  }
}
