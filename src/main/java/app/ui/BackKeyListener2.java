/*
 * Handles the back key for the albums screen. On the release of BACK it runs
 * MainApplication.navigateBack and clears the owner fragment's parent back stack.
 */
package app.ui;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.util.FileHelper;
import project.controller.main_app.MainApplication;

public class BackKeyListener2 implements View.OnKeyListener {
    public final AlbumsFragment owner;

    public BackKeyListener2(AlbumsFragment fragment) {
        owner = fragment;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        FileHelper.logInt("keyCode: ", keyCode, "kyback");
        // Only ACTION_UP of BACK acts, so one press triggers once. The DOWN event and all other
        // keys return false and pass on. A null name with POP_BACK_STACK_INCLUSIVE pops every back
        // stack entry.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            Log.i("kyback", "onKey Back listener is working!!!");
            MainApplication.navigateBack();
            owner.getParentFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            return true;
        } else {
            return false;
        }
    }
}
