/*
 * Saves the text of wordView3 as the last search query and then restores the search box.
 */
package app.ui;

import android.view.View;

import project.controller.main_app.G;

public class SearchClickListener implements View.OnClickListener {
	public final SearchFragment host;

	public SearchClickListener(SearchFragment host) {
		this.host = host;
	}

	@Override
	public void onClick(View view) {
		G.showInterstitialAd();
		G.lastSearchQuery = host.wordView3.getText().toString();
		host.restoreSearchBox();
	}
}
