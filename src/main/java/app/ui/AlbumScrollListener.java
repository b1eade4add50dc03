package app.ui;

import android.util.Log;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import java.io.IOException;

public class AlbumScrollListener implements NestedScrollView.OnScrollChangeListener {
    public final AlbumsFragment fragment;

    public AlbumScrollListener(AlbumsFragment albumsFragment) {
        fragment = albumsFragment;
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

        // Bottom is reached when scrollY equals content height minus viewport height, e.g. 2400 -
        // 800 = 1600. albumsPage is advanced before the call, and stays advanced if it throws.
        if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
            Log.i("nested_sync", "BOTTOM SCROLL");
            fragment.albumsPage++;
            fragment.albumsProgress.setVisibility(View.VISIBLE);
            try {
                fragment.loadAlbumPage("https://musicapp.example/api/albums/list", fragment.albumsPage);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
