/*
 * Resets the search screen on click: hides the keyboard, reloads the search words, shows an ad,
 * empties the input and shows the result layout while hiding the back button and loading layout.
 */
package app.ui;

import android.view.View;

import project.controller.main_app.G;

public class ClearSearchClickListener implements View.OnClickListener {
    public final SearchFragment fragment;

    public ClearSearchClickListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.hideKeyboard();
        fragment.setupSearchWords();
        G.showInterstitialAd();
        fragment.clearButton.setClickable(true);
        fragment.searchInput.setText("");
        fragment.backButton.setVisibility(View.GONE);
        fragment.loadingLayout.setVisibility(View.GONE);
        fragment.resultLayout.setVisibility(View.VISIBLE);
    }
}
