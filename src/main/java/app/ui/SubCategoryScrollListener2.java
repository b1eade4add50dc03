/*
 * Watches the categories scroll view and logs direction and top. When the view sits exactly at its
 * bottom, it advances the fragment's page, shows the horizontal progress bar and fetches that page
 * of sub-categories for the current parent category.
 */
package app.ui;

import android.util.Log;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import java.io.IOException;

import project.controller.main_app.G;

public class SubCategoryScrollListener2 implements NestedScrollView.OnScrollChangeListener {
    public final MusicCategoriesFragment fragment;

    public SubCategoryScrollListener2(MusicCategoriesFragment categoriesFragment) {
        fragment = categoriesFragment;
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // These direction and top checks only log and don't affect loading.
        if (scrollY > oldScrollY) {
            // scroll down
            Log.i("nested_sync00", "Scroll DOWN");
        }
        if (scrollY < oldScrollY) {
            // scroll up
            Log.i("nested_sync00", "Scroll UP");
        }

        if (scrollY == 0) {
            Log.i("nested_sync00", "TOP SCROLL");
        }

        // Bottom test: content height minus viewport height, e.g. 2000 - 900 = 1100. The URL uses
        // G.parentCategoryId, which CategoryRefreshListener resets to 0. page stays advanced if the
        // call throws.
        if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
            Log.i("nested_sync00", "BOTTOM SCROLL");

            // Each event that lands exactly on the bottom advances page by one, for example from 3
            // to 4, so repeated bottom events request successive pages.
            fragment.page++;
            // The progress bar is shown here, and this listener never hides it.
            fragment.horizontalProgress.setVisibility(View.VISIBLE);
            try {
                fragment.fetchGridCategories("https://musicapp.example/api/musics_cats/" + G.parentCategoryId + "/sub_cats/list", fragment.page);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
