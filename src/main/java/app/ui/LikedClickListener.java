/*
 * Switches MainFragment to the user's liked songs after the interstitial call: it highlights a
 * tab, shows only musicsList, sets listPath to the liked-songs path and reloads the list.
 */
package app.ui;

import android.view.View;

import project.controller.main_app.G;

// لیسنر دکمه
public class LikedClickListener implements View.OnClickListener {
    private final MainFragment owner;

    public LikedClickListener(MainFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        G.showInterstitialAd();
        MainFragment.highlightTab(owner, owner.tabSingers, owner.iconAlbums, owner.iconDownloads, owner.labelTwo);
        MainFragment.showOnlyView(owner, owner.musicsList);
        owner.listPath = "musics/list/latest_user_liked";
        MainFragment.refreshMusicList(owner);
    }
}
