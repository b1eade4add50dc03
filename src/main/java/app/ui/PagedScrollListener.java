/*
 * Loads the next page of songs for SongListFragment once its list can scroll no further down. It
 * passes the host's apiPath, loadedPage and current search text to fetchSongs.
 */
package app.ui;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;

public class PagedScrollListener extends RecyclerView.OnScrollListener
{
    public final SongListFragment host;

    public PagedScrollListener(SongListFragment host)
    {
        this.host = host;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy)
    {
        Log.i("endList000", "dy=" + dy);

        // canScrollVertically(1) is false only at the bottom. dy != 0 skips the zero-delta
        // callbacks that RecyclerView sends after layout, and host.itemsLoaded must also be true.
        if (!recyclerView.canScrollVertically(1))
            if (dy != 0)
                if (host.itemsLoaded)
                {
                    Log.i("endList000", "end list resived");

                    // Raised before the request; for example, loadedPage 1 becomes 2.
                    ++host.loadedPage;
                    host.progressBar.setVisibility(View.VISIBLE);
                    try
                    {
                        host.fetchSongs("https://music.example/api/" + host.apiPath,
                                host.loadedPage, host.searchInput.getText().toString());
                    } catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                }
    }
}
