package app.ui;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;

import project.controller.main_app.MainApplication;

public class SubCategoryScrollListener  extends RecyclerView.OnScrollListener
{
    public final MusicCategoriesFragment host;

    public SubCategoryScrollListener(MusicCategoriesFragment host)
    {
        this.host = host;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy)
    {
        if (host.subCatsLayoutManager != null)
            if(!host.allLoaded && host.subCatsLayoutManager.findLastVisibleItemPosition() == MainApplication.subCategories.size() - 1)
            {
                Log.i("endList034", "load more");
                // allLoaded is held true for 2000 ms, then cleared by the posted task; scroll
                // callbacks meanwhile ask for no further page.
                host.allLoaded = true;

                MainApplication.mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        host.allLoaded = false;
                    }
                }, 2000);

                ++host.pageCount;
                host.subCatsProgress.setVisibility(View.VISIBLE);
                try {
                    // The URL embeds parentCategoryId as read at scroll time. pageCount is raised
                    // before the request.
                    host.fetchSubCategories("https://music.example/api/musics_cats/" + MainApplication.parentCategoryId + "/sub_cats/list", host.pageCount);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
    }
}
