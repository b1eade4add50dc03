package app.ui;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.util.FileHelper;
import project.controller.main_app.G;

public class DialogBackKeyListener implements View.OnKeyListener {
    public final MainFragment owner;

    public DialogBackKeyListener(MainFragment x) {
        this.owner = x;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        FileHelper.logInt("keyCode: ", keyCode, "kyback");
        // Only the back key (4) on release (action 1) is consumed. Other keys and the press event
        // return false.
        if (keyCode != 4 || event.getAction() != 1) {
            return false;
        }
        Log.i("kyback", "onKey Back listener is working!!!");
        G.handleExitPress();
        owner.getParentFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        return true;
    }
}
