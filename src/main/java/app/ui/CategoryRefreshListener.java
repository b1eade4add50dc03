package app.ui;

import android.util.Log;

import com.liaoinstan.springview.widget.SpringView;

import project.controller.main_app.G;

/**
 * Implementation for refresh layout refresh listener
 */
public class CategoryRefreshListener implements SpringView.g_2 {
    public final MusicCategoriesFragment categoryFragment;
    public CategoryRefreshListener(MusicCategoriesFragment fragment) {
        categoryFragment = fragment;
    }

    @Override
    public void a() {
        Log.i("onRefresh000", "refrresh");

        // Resets the category index that SubCategoryScrollListener2 puts into its sub-category
        // URL.
        G.lastPlayedIndex = 0;
        categoryFragment.loadHorizontalList();

        // The refresh indicator is closed after a fixed 1000 ms, independent of the load.
        G.mainHandler.postDelayed(new Runnable() {
            @Override public void run() {
                categoryFragment.refreshView.g();
            }
        }, 1000L);
    }

    @Override
    public void b() {

    }
}
