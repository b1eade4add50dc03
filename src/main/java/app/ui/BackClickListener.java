package app.ui;

import android.view.View;

import project.controller.activitys.HomeActivity;
import project.controller.main_app.G;

public class BackClickListener implements View.OnClickListener {
    public final PlayerFragment2 fragment;

    public BackClickListener(PlayerFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The progress panel shows before the back-stack pop.
        fragment.progressPanel.setVisibility(View.VISIBLE);
        G.showInterstitialAd();
        G.showTab(R.id.frame_container_home2);
        PlayerFragment playlist = G.playerFragment;
        // playerFragment may be null, so release runs only when one exists.
        if (playlist != null) {
            playlist.onResume();
        }
        HomeActivity.menuContainer.setVisibility(View.VISIBLE);
        fragment.getActivity().getFragmentManager().popBackStack();
    }
}
