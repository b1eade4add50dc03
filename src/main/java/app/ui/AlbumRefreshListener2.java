/*
 * Handles pull-to-refresh on the albums screen: it rewinds the albums, top and favorites page
 * counters to 1, reloads through loadTops, and closes the indicator after a fixed 1000 ms rather
 * than when loading ends.
 */
package app.ui;

import android.util.Log;

import com.liaoinstan.springview.widget.SpringView;

import project.controller.main_app.G;

public class AlbumRefreshListener2 implements SpringView.OnFreshListener {

    public final AlbumsFragment fragment;
    public AlbumRefreshListener2(AlbumsFragment albumsFragment){
        fragment = albumsFragment;

    }
    @Override
    public void onRefresh() {
        fragment.albumsPage = 1;
        fragment.topPage = 1;
        fragment.favoritesPage = 1;
        Log.i("onRefresh000", "refrresh");
        fragment.loadTops();
        G.mainHandler.postDelayed(new Runnable() {
            @Override public void run() {
                fragment.refreshLayout.onFinishFreshAndLoad();
            }
        }, 1000L);
    }

    /**
     * Load-more gestures are ignored here.
     */
    @Override
    public void onLoadmore() {

    }
}
