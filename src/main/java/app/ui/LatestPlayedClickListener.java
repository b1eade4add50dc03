package app.ui;

import android.view.View;

import project.controller.main_app.G;

public class LatestPlayedClickListener implements View.OnClickListener{
public final SongListFragment homeFragment;
        public LatestPlayedClickListener(SongListFragment fragment){
            homeFragment =fragment;
        }
@Override
public void onClick(View view){
    G.showInterstitialAd();
    SongListFragment.highlightTab(homeFragment,homeFragment.tabIcon4);
    // The path and page are set before reload() is called; search is hidden for this tab.
    homeFragment.apiPath = "musics/list/latest_user_played";
    homeFragment.loadedPage = 1;
    homeFragment.reload();
    homeFragment.searchInput.setVisibility(View.GONE);
    homeFragment.emptyContainer.setVisibility(View.VISIBLE);
    }
    }
