/*
 * Ad listener for HomeActivity's banner that only logs. Failures go through FileHelper and
 * successful loads go to logcat; the other events are left empty.
 */
package project.controller.callbacks;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

import project.controller.activitys.HomeActivity;

import app.util.FileHelper;

public class HomeAdListener extends AdListener {
    public final HomeActivity homeActivity;

    public HomeAdListener(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }
    /**
     * The error code is passed to FileHelper.logInt with an empty first argument and the same tag
     * that onAdLoaded uses.
     */
    public void onAdFailedToLoad(int errorcode) {
        FileHelper.logInt("", errorcode, "standard0255");
    }
    public void onAdLeftApplication() {
    }
    public void onAdOpened() {
    }
    public void onAdClicked() {
    }
    public void onAdClosed() {
    }
    @Override
    public void onAdLoaded() {
        Log.i("standard0255", "onAdLoaded");
    }
}
