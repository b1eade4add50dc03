package app.ui;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.util.FileHelper;
import project.controller.main_app.G;

public class ExitKeyListener implements View.OnKeyListener {
    private final DetailFragment owner;

    public ExitKeyListener(DetailFragment owner) {
        this.owner = owner;
    }

    /**
     * Only ACTION_UP of the back key acts, so one press runs once. It calls G.navigateBack, then
     * pops the back stack. Other keys pass through.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        FileHelper.logInt("keyCode: ", keyCode, "kyback");
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                Log.i("kyback", "onKey Back listener is working!!!");
                G.navigateBack();
                owner.getParentFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                return true;
            }
        }
        return false;
    }
}
