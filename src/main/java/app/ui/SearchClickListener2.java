/*
 * Stores the text of wordView2 as G.lastSearchQuery after showing an ad, and only then calls
 * restoreSearchBox.
 */
package app.ui;

import android.view.View;

import project.controller.main_app.G;

public class SearchClickListener2 implements View.OnClickListener {
    public final SearchFragment fragment;

    public SearchClickListener2(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        G.showInterstitialAd();
        G.lastSearchQuery = fragment.wordView2.getText().toString();
        fragment.restoreSearchBox();
    }
}
