package app.ui;

import android.util.Log;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import java.io.IOException;

public class NewsScrollListener implements NestedScrollView.OnScrollChangeListener {
    public final SlidesFragment newsFragment;

    public NewsScrollListener(SlidesFragment news) {
        newsFragment = news;

    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (scrollY > oldScrollY) {
            // scroll down
            Log.i("nested_sync", "Scroll DOWN");
        }
        if (scrollY < oldScrollY) {
            // scroll up
            Log.i("nested_sync", "Scroll UP");
        }

        if (scrollY == 0) {
            Log.i("nested_sync", "TOP SCROLL");
        }

        // Bottom is reached when scrollY equals content height minus viewport height, e.g. 3000 -
        // 1000 = 2000. pageNumber is advanced before loading; a failed request steps it back
        // (MusicListResponseCallback).
        if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
            Log.i("nested_sync", "BOTTOM SCROLL");

            newsFragment.pageNumber++;
            newsFragment.progressBar.setVisibility(View.VISIBLE);
            try {
                //increase page number by 1 and call a new page of news from server
              SlidesFragment.loadItems(newsFragment,"https://musicapp.example/api/news/list", newsFragment.pageNumber);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } }
}
