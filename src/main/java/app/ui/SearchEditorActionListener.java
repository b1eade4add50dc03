package app.ui;

import android.view.KeyEvent;
import android.widget.TextView;
import android.view.inputmethod.EditorInfo;

import project.controller.main_app.G;

public class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final SongListFragment songListFragment;

    public SearchEditorActionListener(SongListFragment fragment) {
        this.songListFragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // A search action is routed to searchTabIcon's click, and true consumes it. Other actions
            // return false and get default handling.
            G.clickView(songListFragment.searchTabIcon);
            return true;
        }
        return false;
    }
}
