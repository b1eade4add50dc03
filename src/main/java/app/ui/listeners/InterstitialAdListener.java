/*
 * Shows the shared interstitial as soon as loading finishes. When it opens, the listener records
 * the time, saves it as a string preference and resets the banner click count. The other events
 * are ignored.
 */
package app.ui.listeners;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

import project.controller.main_app.G;

//************************ Interstitial Ad Lisner *******************************
public final class InterstitialAdListener extends AdListener{
    @Override
    public void onAdLoaded() {
        Log.i("tapsel00","load set");

        // The loaded state is checked again before showing; if it is not loaded, only a debug line
        // is logged.
        if (G.interstitialAd.isLoaded()){
            G.interstitialAd.show();
            Log.d("tapsel00","show");
        } else {
            Log.d("tapsel00", "The interstitial wasn't loaded yet.");
        }
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.i("tapsel00","load faile");
    }

    @Override
    public void onAdOpened() {
        Log.i("tapsel00","open interstshial");

        // Appending "" turns the millisecond count into its decimal string for storage.
        G.lastShowBannerTime = System.currentTimeMillis();
        G.savePreference("lastShowBanerTime",
                G.lastShowBannerTime+"");

        G.bannerClickCount = 0;
    }

    @Override
    public void onAdLeftApplication() {

    }

    @Override
    public void onAdClosed() {

    }

    @Override
    public void onAdClicked() {

    }
}
