package app.ui;

import android.view.View;

import project.controller.R;
import project.controller.main_app.G;

public class OpenProfileClickListener implements View.OnClickListener {
    public OpenProfileClickListener(PlayerFragment player) {
    }

    @Override
    public void onClick(View view) {
        G.showInterstitialAd();
        // The interstitial is shown first, then the second player in frame_container_home3.
        G.showFragmentInTab(R.id.frame_container_home3, new PlayerFragment2());
    }
}
