/*
 * When the keyboard's search action fires, simulates a tap on the search fragment's clearButton
 * through G.clickView and reports the action as handled. Other actions return false, so their
 * default handling goes ahead.
 */
package app.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import project.controller.main_app.G;

public class SearchEditorListener implements TextView.OnEditorActionListener {
    public final SearchFragment fragment;

    public SearchEditorListener(SearchFragment searchFragment) {
        this.fragment=searchFragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {

            G.clickView(fragment.clearButton);

            return true;
        }
        return false;
    }
}
