package app.ui;

import android.util.Log;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import java.io.IOException;

import project.controller.main_app.MainApplication;

/**
 * Loads the next page of the singer's musics when the scroll view reaches the bottom.
 */
public class MusicScrollListener implements NestedScrollView.OnScrollChangeListener {

    public final SingerFragment fragment;

    public MusicScrollListener(SingerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

        // Direction and top-of-list checks only log. Only the bottom check below changes state.
        if (scrollY > oldScrollY) {
            Log.i("nested_sync", "Scroll DOWN");
        }
        if (scrollY < oldScrollY) {
            Log.i("nested_sync", "Scroll UP");
        }

        if (scrollY == 0) {
            Log.i("nested_sync", "TOP SCROLL");
        }

        View contentView = v.getChildAt(0);
        // The bottom is where scrollY equals content height minus viewport height. For example,
        // 3000 px of content in a 1200 px view gives 1800. Only exact equality triggers a page
        // load, and only while the last page had songs (hasMoreItems, as onLoadmore checks).
        if (fragment.hasMoreItems && scrollY == (contentView.getMeasuredHeight() - v.getMeasuredHeight())) {
            Log.i("nested_sync", "BOTTOM SCROLL");
            // pageIndex names the next page, as for SingerFragment's onLoadmore: that page is
            // fetched and the index moves on.
            fragment.loadingBar.setVisibility(View.VISIBLE);


            try {
                fragment.loadSongPage("https://music.example/api/singers/" + MainApplication.singerId + "/musics", fragment.songAdapter, fragment.pageIndex++);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
