package app.ui;

import com.liaoinstan.springview.widget.SpringView;

import project.controller.main_app.G;

/**
 * Refresh listener for PlayerFragment: reloads G.currentFragment, then calls springView.onFinishFreshAndLoad() after
 * a delay.
 */
public class RefreshListener3 implements SpringView.OnFreshListener {

    public final PlayerFragment fragment;

    public RefreshListener3(PlayerFragment playerFragment) {
        fragment = playerFragment;
    }

    @Override
    public void onRefresh() {
        // An IllegalStateException from reload is logged so the delayed springView.onFinishFreshAndLoad() still runs.
        try {
            G.currentFragment.onResume();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        // Runs 1000 ms later on G.mainHandler, whether or not reload threw.
        G.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                RefreshListener3.this.fragment.springView.onFinishFreshAndLoad();
            }
        }, 1000);
    }

    @Override
    public void onLoadmore() {

    }
}
