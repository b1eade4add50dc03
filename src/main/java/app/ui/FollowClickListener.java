/*
 * Toggles following of the current category: a logged-in user's click sends a follow or un-follow
 * request through MusicListFragment2.sendRequest, chosen by G.selectedCategory.iFollow, while a
 * user who is not logged in gets G.showUpdateDialog instead.
 */
package app.ui;

import android.view.View;

import java.io.IOException;

import project.controller.main_app.G;

public class FollowClickListener implements View.OnClickListener {

    public final MusicListFragment2 owner;

    public FollowClickListener(MusicListFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        G.showInterstitialAd();
        if(G.isLoggedInUser()) {
            // The URL asks for the opposite of the current state, so with categoryId 7 and iFollow
            // true the request goes to .../musics_cats/7/un_follow.
            if(G.selectedCategory.iFollow) {
                try {
                    MusicListFragment2.sendRequest(owner, "https://api.example/api/musics_cats/" + owner.categoryId + "/un_follow");
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    MusicListFragment2.sendRequest(owner, "https://api.example/api/musics_cats/" + owner.categoryId + "/follow");
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {
            G.showUpdateDialog();
        }
    }

}
