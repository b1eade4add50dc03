/*
 * Shows the interstitial ad, marks the info tab as selected, and shows the singer's content
 * section in place of the other panels.
 */
package app.ui;

import android.view.View;

import project.controller.main_app.G;

public class AlbumMoreClickListener implements View.OnClickListener {
	public final SingerFragment host;

	public AlbumMoreClickListener(SingerFragment host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		G.showInterstitialAd();
		SingerFragment.selectTab(host, v, host.iconTabInfo, host.labelTabInfo);
		SingerFragment.showSongsPanel(host, host.contentSection);
	}
}
