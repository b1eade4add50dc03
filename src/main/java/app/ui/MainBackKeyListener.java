/*
 * Handles the back key on MusicCategoriesFragment's root view. On key release it calls
 * MainApplication.handleExitPress and then pops the whole back stack of the parent fragment
 * manager.
 */
package app.ui;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.util.FileHelper;
import project.controller.main_app.MainApplication;

public class MainBackKeyListener implements View.OnKeyListener {
    public final MusicCategoriesFragment host;

    public MainBackKeyListener(MusicCategoriesFragment host) {
        this.host = host;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        FileHelper.logInt("keyCode: ", keyCode, "kyback");
        // Acting only on ACTION_UP keeps one press from being handled twice.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_UP)) {

            Log.i("kyback", "onKey Back listener is working!!!");
            MainApplication.handleExitPress();
            host.getParentFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

            // Returning true consumes the back release; all other keys return false.
            return true;
        }
        return false;
    }
}
