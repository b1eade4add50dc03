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
     * Closes search. The empty container returns and the input is hidden and emptied. tabIcon1 is
     * re-enabled and tinted color9, then tabIcon4 is clicked.
     */
    @Override
    public void onClick(View v) {
        G.showInterstitialAd();
        fragment.emptyContainer.setVisibility(View.VISIBLE);
        fragment.searchInput.setVisibility(View.GONE);
        fragment.searchInput.setText("");
        fragment.tabIcon1.setClickable(true);
        fragment.tabIcon1.setColorFilter(fragment.getActivity().getResources().getColor(R.color.color9), PorterDuff.Mode.SRC_IN);
        fragment.clearIcon.setVisibility(View.GONE);
        G.clickView(fragment.tabIcon4);
    }
}
