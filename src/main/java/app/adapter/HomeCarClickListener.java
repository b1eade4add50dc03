package app.adapter;

import android.util.Log;
import android.view.View;

import project.controller.activitys.HomeActivity;
import project.controller.main_app.G;

import app.ui.PlayerFragment;
import app.ui.PlayerFragment2;

public class HomeCarClickListener implements View.OnClickListener {
    public final VariantListAdapter adapter;
    public final int position;

    public HomeCarClickListener(VariantListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        G.showInterstitialAd();
        // currentTrackIndex is written first because the next line uses it as the index into
        // adapter.items.
        G.currentTrackIndex = position;
        G.currentTrack = adapter.items.get(G.currentTrackIndex);
        if (G.currentTrack != null) {
            // The playlist is replaced by this adapter's whole list only when G.currentTrack
            // is set. Otherwise it keeps its old contents.
            G.playQueue.clear();
            G.playQueue.addAll(adapter.items);
        }
        if (G.playerScreen != null) {
            ((PlayerFragment) G.playerScreen).animateList();
            Log.i("fg990", G.playerScreen.getClass().getSimpleName());
        }
        Log.i("fg990", G.currentFragment.getClass().getSimpleName());
        if (!HomeActivity.musicFragmentContainer.isShown()) {
            Log.i("fg9900", "**HomeCarModFragment");
            G.showFragment(new PlayerFragment2());
        } else HomeActivity.musicFragmentContainer.setVisibility(View.VISIBLE);
    }
}
