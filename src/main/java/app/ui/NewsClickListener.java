/*
 * Opens the comments screen for the current news item after showing an ad.
 */
package app.ui;

import android.view.View;

import project.controller.main_app.G;

public class NewsClickListener implements View.OnClickListener {
    public NewsClickListener(NewsDetailFragment fragment) {
    }

    @Override
    public void onClick(View v) {
        G.showInterstitialAd();
        // Sets G.commentsSection and G.commentsItemId before CommentsFragment is created.
        G.commentsSection = "news/";
        G.commentsItemId = G.newsId;
        G.showFragment(new CommentsFragment());
    }
}
