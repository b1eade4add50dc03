package app.ui;

import android.view.View;

import project.controller.activitys.HomeActivity;
import project.controller.main_app.G;

public class BackClickListener implements View.OnClickListener {
    public final PlayerFragment2 homeFragment;

    public BackClickListener(PlayerFragment2 fragment) {
        this.homeFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The progress panel shows before the back-stack pop.
        homeFragment.progressPanel.setVisibility(View.VISIBLE);
        G.showInterstitialAd();
        G.showTab(R.id.frame_container_home2);
        PlayerFragment playlist = G.playerFragment;
        // playerFragment may be null, so release runs only when one exists.
        if (playlist != null) {
            playlist.onResume();
        }
        HomeActivity.menuContainer.setVisibility(View.VISIBLE);
        homeFragment.getActivity().getFragmentManager().popBackStack();
    }
}
