package app.adapter;

import android.util.Log;
import android.view.View;

import project.controller.R;
import project.controller.main_app.G;

import app.ui.NewsDetailFragment;

public class TrimClickListener implements View.OnClickListener {
    public final TrimListAdapter adapter;
    public final int position;

    public TrimClickListener(TrimListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        G.showInterstitialAd();
        // Only G.selectedNews is set here. G.newsIndex is logged as it already stands and is
        // not updated by this tap.
        G.selectedNews = adapter.items.get(position);
        Log.i("selected00", new StringBuilder().append(
                "a2:").append(G.newsIndex).toString());
        G.showFragmentInTab(R.id.frame_container_home3, new NewsDetailFragment());
    }
}
