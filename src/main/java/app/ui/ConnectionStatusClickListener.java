/*
 * Handles a click on the owner's login button: it shows an interstitial ad, turns the button text
 * green with a status message, leaves offline mode and reloads the user info.
 */
package app.ui;

import android.graphics.Color;
import android.view.View;

import project.controller.main_app.G;

public class ConnectionStatusClickListener implements View.OnClickListener {
  public final MainFragment owner;

  public ConnectionStatusClickListener(MainFragment fragment) {
    this.owner = fragment;
  }

  @Override
  public void onClick(View view) {
    G.showInterstitialAd();
      owner.loginButton.setTextColor(Color.GREEN);
      owner.loginButton.setText("اتصال به سرور برقرار شد.");
      G.isOfflineMode = false;
      this.owner.loadUserInfo();
      // Two seconds later the main handler hides the button, so the message stays visible for that
      // long.
      G.mainHandler.postDelayed(new Runnable() {
          @Override
          public void run() {
              owner.loginButton.setVisibility(View.INVISIBLE);
          }
      }, 2000);
  }
}
