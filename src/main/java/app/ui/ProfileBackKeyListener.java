/*
 * Back-key listener for a VerifyCodeFragment view. When the back key is released, it calls
 * G.navigateBack and then clears the parent fragment manager's back stack.
 */
package app.ui;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.util.FileHelper;
import project.controller.main_app.G;

public class ProfileBackKeyListener implements View.OnKeyListener {
    public final VerifyCodeFragment fragment;

    public ProfileBackKeyListener(VerifyCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        FileHelper.logInt("keyCode: ", keyCode, "kyback");
        // Only the back key's release is handled. The press event and all other keys return false
        // unconsumed.
        if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP) {
            return false;
        }
        Log.i("kyback", "onKey Back listener is working!!!");
        G.navigateBack();
        // A null name with POP_BACK_STACK_INCLUSIVE pops every entry on the parent back stack, not
        // only the top one. Returning true afterwards stops any further handling of the release.
        this.fragment.getParentFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        return true;
    }
}
