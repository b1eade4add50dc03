/*
 * Handles pull gestures on the search screen. A pull-down clears a non-empty search, and a pull-up
 * loads the next page for the selected tab. Both gestures stop the spring animation after one
 * second.
 */
package app.ui;

import android.util.Log;

import com.liaoinstan.springview.widget.SpringView;

import java.io.IOException;

import app.adapter.AvatarListAdapter;
import app.adapter.CarListAdapter;
import app.adapter.TrackListAdapter;
import project.controller.main_app.G;

public class SongRefreshListener implements SpringView.OnFreshListener {
	public final SearchFragment fragment;

	public SongRefreshListener(SearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		Log.i("onRefresh000", "refrresh");
		// Clearing is done by simulating a click on the clear button, and only when the search
		// field has text.
		if (!"".equals(fragment.searchInput.getText().toString())) {
			G.clickView(fragment.clearButton);
		}
		// onFinishFreshAndLoad() runs one second later regardless of the result.
		G.mainHandler.postDelayed(new Runnable(){
				@Override
				public void run() {
					fragment.refreshView.onFinishFreshAndLoad();
				}


			}, 1000);
	}

	@Override
	public void onLoadmore() {
		// The finish is scheduled before any loading starts, so it runs one second later whether
		// or not the page has arrived.
		G.mainHandler.postDelayed(new Runnable(){
				@Override
				public void run() {
					fragment.refreshView.onFinishFreshAndLoad();
				}


			}, 1000);
		// When hasItems is false, the footer is removed and no page is requested.
		if (fragment.hasItems) {
			// The page number goes up before the request, so the load asks for the page after the
			// last one.
			++fragment.pageNumber;
			// selectedTab selects the list: 1 songs, 2 singers, 3 albums. Any other value only
			// increments pageNumber.
			switch (fragment.selectedTab) {
				case 1:
					// Each load-more attaches a new adapter over the shared G.searchTracks list,
					// and loadSongs fills that list.
					TrackListAdapter songAdapter = new TrackListAdapter(G.searchTracks);
					fragment.songList.setAdapter(songAdapter);
					try {
						fragment.loadSongs("https://music.example/api/musics/list", songAdapter, fragment.pageNumber, fragment.searchInput.getText().toString());
					} catch (IOException e) {
						e.printStackTrace();
					}
					break;
				case 2:
					// The artist list gets a new adapter over G.singers; the current search text
					// is sent with the request.
					AvatarListAdapter artistAdapter = new AvatarListAdapter(G.singers);
					fragment.artistList.setAdapter(artistAdapter);
					try {
						fragment.loadArtists("https://music.example/api/singers/list", artistAdapter, fragment.pageNumber, fragment.searchInput.getText().toString());
					} catch (IOException e) {
						e.printStackTrace();
					}
					break;
				case 3:
					// The album list gets a new adapter over G.albums, which loadAlbums fills with
					// the next page.
					CarListAdapter albumAdapter = new CarListAdapter(G.albums);
					fragment.albumList.setAdapter(albumAdapter);
					try {
						fragment.loadAlbums("https://music.example/api/albums/list", albumAdapter, fragment.pageNumber, fragment.searchInput.getText().toString());
					} catch (IOException e) {
						e.printStackTrace();
					}
					break;
			}
		} else {
			// Setting the footer to null removes the load-more footer.
			fragment.refreshView.setFooter(null);
		}
	}
}
