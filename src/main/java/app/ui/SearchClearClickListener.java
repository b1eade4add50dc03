package app.ui;

import android.graphics.PorterDuff;
import android.view.View;

import project.controller.main_app.G;

// لیسنر دکمه
public class SearchClearClickListener implements View.OnClickListener {
    private final SongListFragment fragment;

    public SearchClearClickListener(SongListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Closes search. The empty container returns and the input is hidden and emptied. searchTabIcon is
     * re-enabled and tinted color9, then playedTabIcon is clicked.
     */
    @Override
    public void onClick(View v) {
        G.showInterstitialAd();
        fragment.emptyContainer.setVisibility(View.VISIBLE);
        fragment.searchInput.setVisibility(View.GONE);
        fragment.searchInput.setText("");
        fragment.searchTabIcon.setClickable(true);
        fragment.searchTabIcon.setColorFilter(fragment.getActivity().getResources().getColor(R.color.color9), PorterDuff.Mode.SRC_IN);
        fragment.clearIcon.setVisibility(View.GONE);
        G.clickView(fragment.playedTabIcon);
    }
}
