/*
 * Opens the singer screen for the tapped VersionListAdapter row by storing that row in
 * G.selectedSinger. It calls G.noOp where the other singer listeners call G.showInterstitialAd.
 */
package app.adapter;

import android.view.View;

import project.controller.R;
import project.controller.main_app.G;

import app.ui.SingerFragment;

public class YearClickListener implements View.OnClickListener {
    public final VersionListAdapter adapter;
    public final int position;

    public YearClickListener(VersionListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        G.noOp();
        G.selectedSinger = adapter.items.get(position);
        G.showFragmentInTab(R.id.frame_container_home4, new SingerFragment());
    }
}
