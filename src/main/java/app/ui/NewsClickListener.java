package app.ui;

import android.view.View;

import project.controller.main_app.G;

public class NewsClickListener implements View.OnClickListener {
    public NewsClickListener(NewsDetailFragment fragment) {
    }

    @Override
    public void onClick(View v) {
        G.showInterstitialAd();
        // Sets G.lastMessage and G.retryDelay before CommentsFragment is created.
        G.lastMessage = "news/";
        G.retryDelay = G.selectedId;
        G.showFragment(new CommentsFragment());
    }
}
