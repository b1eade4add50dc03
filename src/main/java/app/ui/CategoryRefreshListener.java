/*
 * Handles pull-to-refresh on the categories screen: it resets G.parentCategoryId to 0, reloads the
 * horizontal category list, and closes the refresh view after a fixed 1000 ms whether or not
 * loading has finished.
 */
package app.ui;

import android.util.Log;

import com.liaoinstan.springview.widget.SpringView;

import project.controller.main_app.G;

/**
 * Implementation for refresh layout refresh listener
 */
public class CategoryRefreshListener implements SpringView.OnFreshListener {
    public final MusicCategoriesFragment categoryFragment;
    public CategoryRefreshListener(MusicCategoriesFragment fragment) {
        categoryFragment = fragment;
    }

    @Override
    public void onRefresh() {
        Log.i("onRefresh000", "refrresh");

        // Resetting this also makes SubCategoryScrollListener2 build its next sub-category URL
        // from category 0.
        G.parentCategoryId = 0;
        categoryFragment.loadHorizontalList();

        G.mainHandler.postDelayed(new Runnable() {
            @Override public void run() {
                categoryFragment.refreshView.onFinishFreshAndLoad();
            }
        }, 1000L);
    }

    @Override
    public void onLoadmore() {

    }
}
