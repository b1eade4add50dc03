package app.adapter;

import android.view.View;

import project.controller.R;
import project.controller.main_app.G;

import app.ui.AlbumFragment;

public class BrandClickListener implements View.OnClickListener {
    public final CarListAdapter adapter;
    public final int position;

    public BrandClickListener(CarListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        G.showInterstitialAd();
        // The tapped item goes into G.selectedAlbum before the album fragment is created and shown
        // in the car list tab.
        G.selectedAlbum = adapter.items.get(position);
        G.showFragmentInTab(R.id.frame_container_home3, new AlbumFragment());
    }
}
