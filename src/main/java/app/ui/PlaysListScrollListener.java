package app.ui;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;

import project.controller.main_app.MainApplication;

public class PlaysListScrollListener extends RecyclerView.OnScrollListener
{
    public final SingersFragment host;

    public PlaysListScrollListener(SingersFragment host)
    {
        this.host = host;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy)
    {
        // A page is requested when findLastVisibleItemPosition() of mostPlayedLayoutManager equals the last index of
        // singers; with an empty list that index is -1. mostPlayedProgress shows from the request until
        // its page is in (or has failed), and no other page is asked for meanwhile.
        if (host.mostPlayedLayoutManager != null && host.mostPlayedProgress.getVisibility() != View.VISIBLE)
            if (host.mostPlayedLayoutManager.findLastVisibleItemPosition() == MainApplication.mostPlayedSingers.size() - 1)
            {
                Log.i("endList0008", "end list resived2");

                // currentPage is raised before the request, e.g. 1 becomes 2; a failed request
                // steps it back (loadMostPlayed).
                ++host.currentPage;
                host.mostPlayedProgress.setVisibility(View.VISIBLE);
                try
                {
                    host.loadMostPlayed("https://music.example/api/singers/list", host.currentPage, "musics_plays_count");
                } catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
    }
}
