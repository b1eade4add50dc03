/*
 * Follows or unfollows the selected singer on click, after showing an interstitial ad. A logged-in
 * user gets a token request to the follow or un_follow path for G.singerId. Anyone else gets
 * G.showUpdateDialog instead, and no request is sent.
 */
package app.ui;

import android.util.Log;
import android.view.View;

import java.io.IOException;

import project.controller.main_app.G;

public class FollowToggleClickListener implements View.OnClickListener {
    public final SingerFragment owner;

    public FollowToggleClickListener(SingerFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View view) {
        G.showInterstitialAd();
        Log.i("click555", "duiop");
        if (G.isLoggedInUser()) {
            // isFollowed picks the endpoint: followed sends un_follow, otherwise follow. Both
            // target the singer in G.singerId.
            if (G.selectedSinger.iFollow) {
                try {
                    SingerFragment.requestWithToken(owner, "https://musicapp.example/api/singers/" + G.singerId + "/un_follow");
                } catch (IOException e) {
                    // An IOException from building or sending the request is only printed. Nothing
                    // in this listener changes iFollow.
                    e.printStackTrace();
                }
            } else {
                try {
                    SingerFragment.requestWithToken(owner, "https://musicapp.example/api/singers/" + G.singerId + "/follow");
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        } else {
            Log.i("click555", "else");
            G.showUpdateDialog();
        }
    }
}
