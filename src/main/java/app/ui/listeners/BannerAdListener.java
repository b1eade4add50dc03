/*
 * Ad listener whose constructor ignores its argument and whose load-failure handler does nothing.
 */
package app.ui.listeners;

import com.google.android.gms.ads.AdListener;

import project.controller.main_app.G;

public class BannerAdListener extends AdListener {

    public BannerAdListener(G mainApplication) {
    }


    @Override
    public void onAdFailedToLoad(int errorCode) {
    }
}
