/*
 * Logs the scroll direction of MusicListFragment2's NestedScrollView. When the view reaches the
 * bottom, it requests the next page of that category's song list.
 */
package app.ui;

import android.util.Log;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import java.io.IOException;

public class PaginationScrollListener implements NestedScrollView.OnScrollChangeListener {
    private final MusicListFragment2 owner;

    public PaginationScrollListener(MusicListFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (scrollY > oldScrollY) {
            Log.i("nested_sync00", "Scroll DOWN");
        }
        if (scrollY < oldScrollY) {
            Log.i("nested_sync00", "Scroll UP");
        }
        if (scrollY == 0) {
            Log.i("nested_sync00", "TOP SCROLL");
        }
        // The bottom is reached when scrollY equals the child's height minus the viewport's
        // height. For example, with a 3000 px child in a 1200 px viewport, that is 1800. Each
        // callback that lands exactly there increments page and sends another request.
        if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
            Log.i("nested_sync00", "BOTTOM SCROLL");
            owner.page = owner.page + 1;
            owner.progressBar.setVisibility(View.VISIBLE);
            try {
                String listPath = "https://app.example/api/musics_cats/" + owner.categoryId + "/musics_list";
                owner.loadPage(listPath, owner.adapter, owner.page);
            } catch (IOException e) {
                // The page number stays incremented even though the request was not started.
                e.printStackTrace();
            }
        }
    }
}
