/*
 * Shows the singer screen for the tapped entry of an ItemCardPagerAdapter. After the interstitial
 * ad call, it places that entry in G.selectedSinger first.
 */
package app.adapter;

import android.view.View;

import project.controller.R;
import project.controller.main_app.G;

import app.ui.SingerFragment;

public class SpecClickListener implements View.OnClickListener {
    public final ItemCardPagerAdapter adapter;
    public final int position;

    public SpecClickListener(ItemCardPagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        G.showInterstitialAd();
        // The entry is read at tap time, using the position captured when the listener was made.
        G.selectedSinger = adapter.items.get(position);
        G.showFragmentInTab(R.id.frame_container_home4, new SingerFragment());
    }
}
