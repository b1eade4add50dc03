package app.ui;

import android.view.View;

import project.controller.main_app.G;
import project.controller.main_app.R;

/**
 * The constructor argument is ignored.
 */
public class MusicBackClickListener implements View.OnClickListener{

    public
    MusicBackClickListener(CommentsFragment fragment) {
    }

    @Override
    public void
    onClick(View view) {
        G.showInterstitialAd();
        // Comparing on the literal means a null G.commentsSection takes the else branch. The ad is
        // requested before either branch.
        if ("musics/".equals(G.commentsSection) ){
            G.showTab(R.id.frame_container_home2);
            PlayerFragment musicFragment = G.playerFragment;
            if (musicFragment != null) {
                musicFragment.onResume();

            }
        }
        else {
            G.showFragment(new NewsDetailFragment());
        }
    }
}
