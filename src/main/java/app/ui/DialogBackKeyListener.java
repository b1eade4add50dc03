/*
 * Back-key listener for a MainFragment view. When the back key is released, it calls
 * G.handleExitPress and then empties the parent fragment manager's back stack.
 */
package app.ui;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.util.FileHelper;
import project.controller.main_app.G;

public class DialogBackKeyListener implements View.OnKeyListener {
    public final MainFragment owner;

    public DialogBackKeyListener(MainFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        FileHelper.logInt("keyCode: ", keyCode, "kyback");
        // Only the back key on release is consumed. Other keys and the press event return false.
        if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP) {
            return false;
        }
        Log.i("kyback", "onKey Back listener is working!!!");
        G.handleExitPress();
        // A null name with POP_BACK_STACK_INCLUSIVE pops every entry on the parent back stack, not
        // only the top one. Returning true afterwards marks the release as consumed.
        owner.getParentFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        return true;
    }
}
