/*
 * Back-key handler attached for a SearchFragment. On key release it calls G.handleExitPress, pops
 * every entry of the fragment's parent back stack and consumes the event. Any other key or a
 * key-down event returns false, so the event passes on.
 */
package app.ui;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import project.controller.main_app.G;
import app.util.FileHelper;

public class PlayerBackKeyListener implements View.OnKeyListener {

    public final SearchFragment fragment;

    public PlayerBackKeyListener(SearchFragment searchFragment) {
        fragment = searchFragment;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        FileHelper.logInt("keyCode: ", keyCode, "kyback");
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            Log.i("kyback", "onKey Back listener is working!!!");
            G.handleExitPress();
            fragment.getParentFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            return true;
        }
        return false;
    }
}
