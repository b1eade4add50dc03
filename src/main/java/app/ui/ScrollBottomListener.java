/*
 * Logs the scroll direction and, when the view reaches its bottom, shows the loading bar and
 * fetches the album's next page of tracks into the existing adapter.
 */
package app.ui;

import android.util.Log;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import java.io.IOException;

public class ScrollBottomListener implements NestedScrollView.OnScrollChangeListener {
	public final AlbumFragment host;
	
	public ScrollBottomListener(AlbumFragment host){ 
		this.host = host;
	}

	@Override
	public void onScrollChange(NestedScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
		if (scrollY > oldScrollY) {
			Log.i("nested_sync", "Scroll DOWN");
		}
		if (scrollY < oldScrollY) {
			Log.i("nested_sync", "Scroll UP");
		}
		if (scrollY == 0) {
			Log.i("nested_sync", "TOP SCROLL");
		}
		// Reached the bottom: load the next page of tracks
		if (scrollY == scrollView.getChildAt(0).getMeasuredHeight() - scrollView.getMeasuredHeight()) {
			Log.i("nested_sync", "BOTTOM SCROLL");
			// The page is incremented before the fetch, so the request asks for the page after the
			// last one loaded.
			host.page += 1;
			host.loadingBar.setVisibility(View.VISIBLE);
			try {
				host.fetchTrackPage((("https://music.example/api/albums/" + host.albumId) + "/musics"), host.trackAdapter, host.page);
			} catch (IOException e) {
				// If the fetch throws, the page stays incremented and the loading bar stays
				// visible.
				e.printStackTrace();
			}
		}
	}
}
