/*
 * Switches the search screen to its song results: for a non-empty query it shows only the song
 * list, marks the song tab, loads the list through SearchFragment.loadSongList and records tab 1
 * as selected; an empty query does nothing after the ad.
 */
package app.ui;

import android.view.View;

import project.controller.main_app.G;

public class SubmitClickListener implements View.OnClickListener {

    public final SearchFragment owner;

    public SubmitClickListener(SearchFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        G.showInterstitialAd();
        if(!"".equals(owner.searchInput.getText().toString())) {
            SearchFragment.showOnly(owner, owner.songList);
            SearchFragment.selectTab(owner, owner.albumTabLayout, owner.songTabIcon, owner.songTabText);
            SearchFragment.loadSongList(owner);
            owner.selectedTab = 1;
        }
    }
}
