package app.ui;

import android.util.Log;

import com.liaoinstan.springview.widget.SpringView;

import project.controller.main_app.G;

public class AlbumRefreshListener implements SpringView.g_2 {
    public final AlbumFragment fragment;

    public AlbumRefreshListener(AlbumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void b() {
    }

    @Override
    public void a() {
        Log.i("onRefresh000", "refrresh");
        // bindAlbumHeader must run first so that loadTracks builds its URL from the current
        // G.tabListener id.
        fragment.bindAlbumHeader();
        fragment.loadTracks();
        // refreshLayout.g() runs after a fixed one second, whether or not the load has finished.
        G.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                fragment.refreshLayout.g();
            }
        }, 1000);
    }

}
