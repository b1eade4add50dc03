package app.ui;

import android.util.Log;

import com.liaoinstan.springview.widget.SpringView;

import java.io.IOException;

import project.controller.main_app.G;

/**
 * Spring-view refresh listener for the artist / singer detail page. Supports
 * pull-to-refresh (reload the header + first page) and pull-to-load-more
 * (advance to next page).
 */
public class SingerRefreshListener implements SpringView.OnFreshListener {
    public final SingerFragment fragment;

    public SingerRefreshListener(SingerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        Log.i("onRefresh000", "refrresh");
        this.fragment.bindSingerInfo();
        // refreshView.onFinishFreshAndLoad() runs one second later on the main handler, regardless of when
        // bindSingerInfo's work finishes.
        G.mainHandler.postDelayed(new Runnable() {
            public void run() {
                SingerRefreshListener.this.fragment.refreshView.onFinishFreshAndLoad();
            }
        }, 1000);
    }

    @Override
    public void onLoadmore() {
        // pageIndex names the next page, as for SingerFragment's onLoadmore: that page is fetched
        // and the index moves on; a failed page sets it back (loadSongPage).
        StringBuilder artistSongsUrl = new StringBuilder();
        artistSongsUrl.append("https://musicapp.example/api/singers/");
        artistSongsUrl.append(G.singerId);
        artistSongsUrl.append("/musics");
        try {
            this.fragment.loadSongPage(artistSongsUrl.toString(), this.fragment.songAdapter, this.fragment.pageIndex++);
        } catch (IOException e) {
            e.printStackTrace();
        }
        G.mainHandler.postDelayed(new Runnable() {
            public void run() {
                SingerRefreshListener.this.fragment.refreshView.onFinishFreshAndLoad();
            }
        }, 1000);
    }
}
