package app.ui;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;

import app.adapter.TrackListAdapter;
import project.controller.main_app.G;

/**
 * Scroll listener that drives the songs-tab's
 * infinite-scroll behaviour: when the user scrolls past the end of the
 * track list and the active tab is "songs", advance to the next page
 * and load more rows from /api/musics/list using the current search
 * query.
 */
public class MusicListScrollListener extends RecyclerView.OnScrollListener {
  public final SearchFragment owner;

  public MusicListScrollListener(SearchFragment owner) {
    this.owner = owner;
  }

  @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    // Any scroll disables the pull header.
    this.owner.refreshView.setEnableHeader(false);
    Log.i("endList000", "dx=" + 0 + " dy=" + dy + " tab=" + this.owner.selectedTab + " loadMore=" + this.owner.hasItems);
    // Loads only when the list cannot scroll further down, on the songs tab, and while more items
    // exist. dy != 0 ignores the zero-delta call RecyclerView makes after layout.
    if (!recyclerView.canScrollVertically(1) && this.owner.selectedTab == 1 && dy != 0 && this.owner.hasItems) {
      Log.i("endList000", "end list resived");
      TrackListAdapter itemAdapter = new TrackListAdapter(G.searchTracks);
      this.owner.songList.setAdapter(itemAdapter);
      // The page is advanced before the request is made.
      SearchFragment.nextPage(this.owner);
      try {
        this.owner.loadSongs("https://musicapp.example/api/musics/list", itemAdapter, this.owner.pageNumber, this.owner.searchInput.getText().toString());
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
  }
}
