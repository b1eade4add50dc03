/*
 * Handles the back key on SongListFragment's root view. On key release it shows a new
 * PlayerFragment2 through MainApplication and then empties the back stack of the parent fragment
 * manager.
 */
package app.ui;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.util.FileHelper;
import project.controller.main_app.MainApplication;

public class BackKeyListener4 implements View.OnKeyListener {
    public final SongListFragment host;

    public BackKeyListener4(SongListFragment host) {
        this.host = host;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        FileHelper.logInt("keyCode: ", keyCode, "kyback00");
        // Only ACTION_UP is acted on, so the down and up events of one press don't run this twice.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_UP))
        {
            Log.i("kyback00", "onKey Back listener is working!!!");

            MainApplication.showFragment(new PlayerFragment2());
            host.getParentFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

            // Returning true consumes the event; every other key returns false and is passed on.
            return true;
        }
        return false;
    }
}
