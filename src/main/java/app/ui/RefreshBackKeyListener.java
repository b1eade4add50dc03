/*
 * Back-key handler for the message inbox view. When the back key is released, it navigates back
 * and clears the parent fragment manager's whole back stack.
 */
package app.ui;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import androidx.fragment.app.FragmentManager;

import project.controller.main_app.G;
import app.util.FileHelper;

public class RefreshBackKeyListener implements View.OnKeyListener {
    public final MessageInboxFragment refreshFragment;

    public RefreshBackKeyListener(MessageInboxFragment fragment) {
        this.refreshFragment = fragment;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        FileHelper.logInt("keyCode: ", keyCode, "kyback");
        // Back key released
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            Log.i("kyback", "onKey Back listener is working!!!");
            G.navigateBack();
            // A null name with POP_BACK_STACK_INCLUSIVE pops every entry, not just the top one.
            refreshFragment.getParentFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            return true;
        }
        return false;
    }
}
