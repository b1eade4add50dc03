package app.ui;

import android.util.Log;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import java.io.IOException;

import app.adapter.AvatarListAdapter;
import app.adapter.CarListAdapter;
import app.adapter.TrackListAdapter;
import project.controller.main_app.G;

/**
 * Scroll listener that drives infinite scroll for
 * the music / singer / album tab. The four event paths correspond to
 * top-of-list, scrolling-down, scrolling-up, and bottom-reached
 * detection; the bottom path advances the page index and dispatches
 * the next /api/musics/list (or singers/list, albums/list) request based on the
 * owner's selectedTab (1 = songs, 2 = singers grid, 3 = albums).
 */
public class MusicListLoadMoreListener implements NestedScrollView.OnScrollChangeListener {
  public final SearchFragment owner;

  public MusicListLoadMoreListener(SearchFragment owner) {
    this.owner = owner;
  }

  @Override public void onScrollChange(NestedScrollView v, int left, int top, int oldLeft, int oldTop) {
    // The pull header is enabled only at offset 0, so pull-to-refresh cannot start mid-list.
    if (top == 0) {
      this.owner.refreshView.setEnableHeader(true);
    } else {
      this.owner.refreshView.setEnableHeader(false);
    }
    if (top > oldTop) {
      Log.i("nested_sync", "Scroll DOWN");
    }
    if (top < oldTop) {
      Log.i("nested_sync", "Scroll UP");
    }
    if (top == 0) {
      Log.i("nested_sync", "TOP SCROLL");
    }
    // Bottom means the offset equals content height minus viewport height. For example, 3000 −
    // 1800 = 1200 px.
    if (top == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
      Log.i("nested_sync", "BOTTOM SCROLL");
      // Without more items this returns before any request. Otherwise the page number is advanced
      // and the loading bar shown first.
      if (this.owner.hasItems) {
        this.owner.pageNumber = this.owner.pageNumber + 1;
        this.owner.loadingBar.setVisibility(View.VISIBLE);
        Log.i("nested_sync", "loadMore=" + this.owner.hasItems);
      } else {
        return;
      }
      // selectedTab picks the list: 1 songs, 2 singers, 3 albums. Any other value advances the
      // page and shows the bar without loading.
      if (this.owner.selectedTab == 1) {
        // A new adapter over the shared G list is attached before each request. The current search
        // text is passed as the query.
        TrackListAdapter itemAdapter = new TrackListAdapter(G.searchTracks);
        this.owner.songList.setAdapter(itemAdapter);
        try {
          Log.i("page0006546", "" + this.owner.pageNumber);
          this.owner.loadSongs("https://musicapp.example/api/musics/list", itemAdapter, this.owner.pageNumber, this.owner.searchInput.getText().toString());
        } catch (IOException e) {
          e.printStackTrace();
        }
      } else if (this.owner.selectedTab == 2) {
        AvatarListAdapter artistAdapter = new AvatarListAdapter(G.singers);
        // The singers list is shown as a grid.
        artistAdapter.gridMode = true;
        this.owner.artistList.setAdapter(artistAdapter);
        try {
          Log.i("page000654", "" + this.owner.pageNumber);
          this.owner.loadArtists("https://musicapp.example/api/singers/list", artistAdapter, this.owner.pageNumber, this.owner.searchInput.getText().toString());
        } catch (IOException e2) {
          e2.printStackTrace();
        }
      } else if (this.owner.selectedTab == 3) {
        CarListAdapter albumAdapter = new CarListAdapter(G.albums);
        this.owner.albumList.setAdapter(albumAdapter);
        try {
          this.owner.loadAlbums("https://musicapp.example/api/albums/list", albumAdapter, this.owner.pageNumber, this.owner.searchInput.getText().toString());
        } catch (IOException e3) {
          e3.printStackTrace();
        }
      }
    }
  }
}
