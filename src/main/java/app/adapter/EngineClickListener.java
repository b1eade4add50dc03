package app.adapter;

import android.view.View;

import project.controller.R;
import project.controller.main_app.G;

import app.ui.SingerFragment;

public class EngineClickListener implements View.OnClickListener {
    public final EngineListAdapter adapter;
    public final int position;

    public EngineClickListener(EngineListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        G.showInterstitialAd();
        // The tapped ItemDetails goes into G.selectedSinger before SingerFragment is created and
        // shown in the home tab.
        G.selectedSinger = adapter.items.get(position);
        G.showFragmentInTab(R.id.frame_container_home4, new SingerFragment());

    }
}
