/*
 * Applies the same end-of-list paging to the most-liked albums list. When the last visible
 * position of favoritesLayoutManager reaches the last index of MainApplication.mostLikedAlbums and
 * favoritesProgress isn't showing, favoritesPage is raised and AlbumsFragment.loadFavoritePage is
 * asked for that page. host.hasItems is set for 2000 ms around each request.
 */
package app.ui;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;

import app.util.FileHelper;
import project.controller.main_app.MainApplication;

public class AlbumsScrollListener  extends RecyclerView.OnScrollListener
{
    public final AlbumsFragment host;

    public AlbumsScrollListener(AlbumsFragment host)
    {
        this.host = host;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Logs the size of mostLikedAlbums on every scroll callback.
        Log.i("endList0004", FileHelper.startBuilder("size:").append(MainApplication.mostLikedAlbums.size()).toString());

        // favoritesProgress shows from here until the page asked for is in (or has failed), and
        // no other page is asked for meanwhile.
        if (host.favoritesLayoutManager != null && host.favoritesProgress.getVisibility() != View.VISIBLE)
            if (host.favoritesLayoutManager.findLastVisibleItemPosition() == MainApplication.mostLikedAlbums.size() - 1) {
                // With 10 most-liked albums loaded, showing index 9 triggers the load; an empty
                // list gives -1 on both sides and triggers as well.
                Log.i("endList0004", "load mor");
                host.hasItems = true;
                MainApplication.mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        host.hasItems = false;
                    }
                }, 2000);

                // Raised before the call, so loadFavoritePage receives the next page number; for
                // example, 1 becomes 2.
                ++host.favoritesPage;
                host.favoritesProgress.setVisibility(View.VISIBLE);
                try {
                    host.loadFavoritePage("https://music.example/api/albums/list", host.favoritesPage);
                } catch (IOException e) {
                    // An IOException here is only printed.
                    e.printStackTrace();
                }
            }
    }
}
