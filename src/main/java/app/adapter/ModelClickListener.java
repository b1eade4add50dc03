/*
 * Opens the tapped Song in the news detail screen. It first pushes the current G.newsId onto
 * G.previousNewsIds, then sets G.selectedNews and G.newsIndex.
 */
package app.adapter;

import android.view.View;

import project.controller.R;
import project.controller.main_app.G;

import app.ui.NewsDetailFragment;

public class ModelClickListener implements View.OnClickListener {
    public final ModelListAdapter adapter;
    public final int position;

    public ModelClickListener(ModelListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        G.showInterstitialAd();
        G.previousNewsIds.add(G.newsId);
        G.selectedNews = adapter.items.get(position);
        G.newsIndex = position;
        // When the detail fragment stored in ModelListAdapter is already the current fragment, it
        // is rebound in place instead of a new NewsDetailFragment being stacked on top.
        if (ModelListAdapter.newsDetailFragment != null && ModelListAdapter.newsDetailFragment == G.currentFragment) {
            ((NewsDetailFragment) ModelListAdapter.newsDetailFragment).bindNews();
        } else {
            G.showFragmentInTab(R.id.frame_container_home3, new NewsDetailFragment());
        }
    }
}
