/*
 * Pages the monthly singers list as the user scrolls: when the last loaded item becomes visible,
 * it advances the fragment's monthlyPage, shows monthlyProgress and asks the fragment's
 * loadMonthlyPage for that page. The listener keeps no state of its own; the page counter,
 * progress view and layout manager all live on SingersFragment.
 */
package app.ui;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;

import project.controller.main_app.MainApplication;

public class EndlessScrollListener extends RecyclerView.OnScrollListener {
    public final SingersFragment singerListFragment;

    public EndlessScrollListener(
        final SingersFragment _singerListFragment
    ) {
        super();
        singerListFragment = _singerListFragment;
    }

    @Override
    public void onScrolled(
        final RecyclerView _recyclerView,
        final int _dx,
        final int _dy
    ) {
        // A null layout manager makes the listener ignore the event.
        final LinearLayoutManager monthlyLayoutManager = singerListFragment.monthlyLayoutManager;
        // Load the next page once the last list item has been reached, unless monthlyProgress
        // shows that a page is still on its way
        if (
            monthlyLayoutManager != null &&
            singerListFragment.monthlyProgress.getVisibility() != View.VISIBLE &&
            monthlyLayoutManager.findLastVisibleItemPosition() ==
                MainApplication.monthlySingers.size() -
                1
        ) {
            // Example: with 20 singers loaded, the load fires when position 19 is the last visible
            // one.
            Log.i("endList034", "load more");
            // isLoading is raised for a fixed 2000 ms and then cleared on the main handler,
            // whenever the page actually arrives.
            singerListFragment.isLoading = true;
            MainApplication.mainHandler.postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        singerListFragment.isLoading = false;
                    }
                },
                2000
            );
            // Incremented before the request, so page 1 asks for page 2; a failed request steps
            // it back (loadMonthlyPage).
            ++singerListFragment.monthlyPage;
            singerListFragment.monthlyProgress.setVisibility(View.VISIBLE);
            try {
                singerListFragment.loadMonthlyPage(
                    "https://media-portal.example/api/singers/list/max_plays_in_last_month",
                    singerListFragment.monthlyPage
                );
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
