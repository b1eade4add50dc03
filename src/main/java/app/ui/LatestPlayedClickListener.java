/*
 * Switches the song list to the latest-played tab: it highlights the tab icon, points apiPath at
 * the latest-played endpoint, rewinds loadedPage to 1, reloads, then hides the search input and
 * shows the empty container.
 */
package app.ui;

import android.view.View;

import project.controller.main_app.G;

public class LatestPlayedClickListener implements View.OnClickListener{
public final SongListFragment songListFragment;
        public LatestPlayedClickListener(SongListFragment fragment){
            songListFragment =fragment;
        }
@Override
public void onClick(View view){
    G.showInterstitialAd();
    SongListFragment.highlightTab(songListFragment,songListFragment.playedTabIcon);
    songListFragment.apiPath = "musics/list/latest_user_played";
    // apiPath and loadedPage are set before reload so that reload starts from page 1 of the new
    // path.
    songListFragment.loadedPage = 1;
    songListFragment.reload();
    songListFragment.searchInput.setVisibility(View.GONE);
    songListFragment.emptyContainer.setVisibility(View.VISIBLE);
    }
    }
