/*
 * Click handler for the tops tab: after an interstitial ad it points the fragment's apiPath at the
 * tops endpoint and reloads, then highlights the tab and hides the search input.
 */
package app.ui;

import android.util.Log;
import android.view.View;

import project.controller.main_app.MainApplication;

public class TopsTabClickListener implements View.OnClickListener
{
    public final SongListFragment owner;

    public TopsTabClickListener(
        final SongListFragment _owner
    ) {
        owner = _owner;
    }

    @Override
    public void onClick(
        final View _v
    ) {
        MainApplication.showInterstitialAd();
        Log.i("test005", "cl");
        owner.apiPath = "musics/list/get_tops";
        owner.reload();

        SongListFragment.highlightTab(owner, owner.topTabIcon);
        owner.searchInput.setVisibility(View.GONE);
        owner.emptyContainer.setVisibility(View.VISIBLE);
    }
}
