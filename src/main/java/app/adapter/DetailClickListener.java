/*
 * Opens a category. On click it looks up the Category at the position stored at bind time, saves
 * it as MainApplication.selectedCategory, and only then shows a new MusicListFragment2 in
 * frame_container_home1.
 */
package app.adapter;

import android.view.View;

import app.ui.MusicListFragment2;
import project.controller.R;
import project.controller.main_app.MainApplication;

public class DetailClickListener implements View.OnClickListener {

    public final DetailListAdapter adapter;
    public final int position;

    public DetailClickListener(DetailListAdapter adapter, int pos) {
        this.adapter = adapter;
        this.position = pos;
    }


    @Override
    public void onClick(View ignored)
    {
        MainApplication.noOp();

        // If items has shrunk since this row was bound, get throws IndexOutOfBoundsException here.
        MainApplication.selectedCategory = this.adapter.items.get(this.position);
        MainApplication.showFragmentInTab(R.id.frame_container_home1, new MusicListFragment2());

    }
}
