/*
 * Saved-songs tab on the song list. It sets apiPath to "saved/musics" and reloads from page 1. It
 * then highlights the saved tab, hides the search box and shows the empty-state container.
 */
package app.ui;

import android.view.View;

import project.controller.main_app.G;

public class SavedMusicsClickListener2 implements View.OnClickListener {
    public final SongListFragment savedMusicsFragment;

    public SavedMusicsClickListener2(SongListFragment fragment) {
        this.savedMusicsFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        G.showInterstitialAd();
        savedMusicsFragment.apiPath = "saved/musics";
        savedMusicsFragment.loadedPage = 1;
        savedMusicsFragment.reload();
        SongListFragment.highlightTab(savedMusicsFragment, savedMusicsFragment.savedTabIcon);
        savedMusicsFragment.searchInput.setVisibility(View.GONE);
        savedMusicsFragment.emptyContainer.setVisibility(View.VISIBLE);
    }
}
