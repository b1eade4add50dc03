/*
 * Triggers paging of the music list. When a scroll leaves the RecyclerView unable to move further
 * down and the fragment's hasMore flag is set, it asks the fragment's LoadMoreAdapter to load
 * more.
 */
package app.ui;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

public class EndOfListScrollListener extends RecyclerView.OnScrollListener {
    public final MusicListFragment musicListFragment;
    public EndOfListScrollListener(MusicListFragment fragment) {
        musicListFragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        Log.i("endList000","dy="+dy);
        //the list can't scroll further down while the user is scrolling
        if ( (!recyclerView.canScrollVertically(1)&& dy!=0)  ) {
            // loadSongs clears hasMore on each server answer and sets it again only when rows
            // arrive.
            if (musicListFragment.hasMore) {
                Log.i("endList000","end list resived");
                musicListFragment. loadMoreAdapter.loadMore();

            }
        }

    }
}
