package app.ui;

import android.util.Log;
import android.view.View;

import project.controller.main_app.G;

public class SearchClickListener3 implements View.OnClickListener {
    private final SearchFragment owner;

    public SearchClickListener3(SearchFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // clearButton is disabled and the loading bar shown; an empty input restores both.
        owner.clearButton.setClickable(false);
        owner.loadingBar.setVisibility(View.VISIBLE);
        owner.searchInput.clearFocus();
        G.showInterstitialAd();
        // selectedTab picks the tab layout to re-click: 1 album, 2 artist, 3 song. Other values
        // click none.
        if (!"".equals(owner.searchInput.getText().toString())) {
            if (owner.selectedTab == 1) {
                G.clickView(owner.albumTabLayout);
            } else if (owner.selectedTab == 2) {
                G.clickView(owner.artistTabLayout);
            } else if (owner.selectedTab == 3) {
                G.clickView(owner.songTabLayout);
            }
            owner.hideKeyboard();
            owner.resultLayout.setVisibility(View.GONE);
            owner.loadingLayout.setVisibility(View.VISIBLE);
            String inputword = owner.searchInput.getText().toString();
            // Recent words shift down before the new one is saved, e.g. [a,b,c] plus d gives
            // [d,a,b]. word3 must be written first, or word2 is lost before it is copied.
            G.savePreference("word3", G.getPreference("word2", ""));
            G.savePreference("word2", G.getPreference("word1", ""));
            Log.i("w1110", G.getPreference("word2", ""));

            G.savePreference("word1", inputword);
            owner.wordView1.setText(G.getPreference("word1", ""));
            owner.wordView2.setText(G.getPreference("word2", ""));
            owner.wordView3.setText(G.getPreference("word3", ""));
        } else {
            // Empty input sets an error on the field and starts no search.
            owner.searchInput.setError("فیلد مورد نظر را پر کنید.");
            owner.loadingBar.setVisibility(View.GONE);
            owner.clearButton.setClickable(true);
        }
    }
}
