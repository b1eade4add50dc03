package app.ui;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;

import project.controller.main_app.G;

public class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    public final SingersFragment fragment;

    public LoadMoreScrollListener(SingersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        LinearLayoutManager linearLayoutManager = fragment.followersLayoutManager;
        // Loads more when findLastVisibleItemPosition() equals the last index of G.followersSingers; with 20 items that is 19. A
        // null layout manager never loads, nor does a scroll while followersProgress shows that a page is on its way.
        if (linearLayoutManager != null && fragment.followersProgress.getVisibility() != View.VISIBLE
                && linearLayoutManager.findLastVisibleItemPosition() == G.followersSingers.size() - 1) {
            Log.i("endList034", "load more");
            // isLoading is cleared by a two-second timer, independent of when the request
            // finishes.
            fragment.isLoading = true;
            G.mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    fragment.isLoading = false;
                }
            }, 2000L);
            // The page is incremented before the request; a failed request steps it back
            // (loadFollowers), so that page number is requested again.
            fragment.followersPage++;
            fragment.followersProgress.setVisibility(View.VISIBLE);
            try {
                fragment.loadFollowers("https://media.example/api/singers/list", fragment.followersPage, "followers_count");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
