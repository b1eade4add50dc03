/*
 * Saves the text of wordView1 as the last search query and then restores the search box.
 */
package app.ui;

import android.view.View;

import project.controller.main_app.G;

public class FavoriteSearchClickListener implements View.OnClickListener {
	public final SearchFragment host;

	public FavoriteSearchClickListener(SearchFragment host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		G.showInterstitialAd();
		// The query is stored before restoreSearchBox runs.
		G.lastSearchQuery = host.wordView1.getText().toString();
		host.restoreSearchBox();
	}
}
