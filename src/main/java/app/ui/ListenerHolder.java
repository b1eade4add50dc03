package app.ui;

import loadmore.LoadMoreAdapter;

/**
 * The load-more listener of the charts list: asks the owning fragment for its next page.
 */
public class ListenerHolder implements LoadMoreAdapter.OnLoadMoreListener {
    private final MusicListFragment owner;

    public ListenerHolder(MusicListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadMore() {
        owner.page++;
        owner.loadSongs("https://musicapp.example/api/" + owner.apiPath, owner.page, owner.sortType);
    }
}
