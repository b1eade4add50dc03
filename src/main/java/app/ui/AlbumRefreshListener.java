package app.ui;

import android.util.Log;

import com.liaoinstan.springview.widget.SpringView;

import project.controller.main_app.G;

public class AlbumRefreshListener implements SpringView.OnFreshListener {
    public final AlbumFragment fragment;

    public AlbumRefreshListener(AlbumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadmore() {
    }

    @Override
    public void onRefresh() {
        Log.i("onRefresh000", "refrresh");
        // bindAlbumHeader must run first so that loadTracks builds its URL from the current
        // G.selectedAlbum id.
        fragment.bindAlbumHeader();
        fragment.loadTracks();
        // refreshLayout.onFinishFreshAndLoad() runs after a fixed one second, whether or not the load has finished.
        G.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                fragment.refreshLayout.onFinishFreshAndLoad();
            }
        }, 1000);
    }

}
