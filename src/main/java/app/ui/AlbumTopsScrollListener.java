/*
 * Asks for the next page of top albums when the user scrolls the top-albums list to its last
 * loaded item. The check runs on every onScrolled callback and compares the layout manager's last
 * visible position with the last index of MainApplication.topAlbums. host.hasItems is raised for
 * 2000 ms around each request, and host.topPage carries the page number into
 * AlbumsFragment.loadTopPage.
 */
package app.ui;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;

import project.controller.main_app.MainApplication;

public class AlbumTopsScrollListener  extends RecyclerView.OnScrollListener
{
    public final AlbumsFragment host;

    public AlbumTopsScrollListener(AlbumsFragment host)
    {
        this.host = host;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy)
    {
        // topsProgress shows from here until the page asked for is in (or has failed), and no
        // other page is asked for meanwhile.
        if (host.topLayoutManager != null && host.topsProgress.getVisibility() != View.VISIBLE)
            if (host.topLayoutManager.findLastVisibleItemPosition() == MainApplication.topAlbums.size() - 1) {
                // The position check with 20 albums loaded: showing index 19 triggers a load. An
                // empty list gives -1 on both sides, so that triggers too.
                Log.i("endList034", "load more");
                host.hasItems = true;

                // A task on the main handler clears hasItems 2000 ms later, whether or not the
                // page has arrived.
                MainApplication.mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        host.hasItems = false;
                    }
                }, 2000);

                // topPage is raised before the call.
                ++host.topPage;
                host.topsProgress.setVisibility(View.VISIBLE);
                try {
                    // The argument is the page number already raised; for example, a list on page
                    // 1 asks for page 2.
                    host.loadTopPage("https://music.example/api/albums/list/get_tops", host.topPage);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
    }
}
