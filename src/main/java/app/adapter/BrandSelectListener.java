package app.adapter;

import android.view.View;

import project.controller.R;
import project.controller.main_app.G;

import app.ui.AlbumFragment;

public class BrandSelectListener implements View.OnClickListener {
    public final BrandListAdapter adapter;
    public final int position;

    public BrandSelectListener(BrandListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        G.showInterstitialAd();
        // Same steps as BrandClickListener but fed from BrandListAdapter. G.selectedAlbum is set
        // before AlbumFragment is created.
        G.selectedAlbum = adapter.items.get(position);
        G.showFragmentInTab(R.id.frame_container_home3, new AlbumFragment());
    }
}
