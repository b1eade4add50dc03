package app.ui;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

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
        // Back key (4) released (action 1)
        if (keyCode == 4 && event.getAction() == 1) {
            Log.i("kyback", "onKey Back listener is working!!!");
            // Only the key release is handled, so one back press calls navigateBack once. The down
            // event returns false and propagates.
            G.navigateBack();
            refreshFragment.getParentFragmentManager().popBackStack(null, 1);
            return true;
        }
        return false;
    }
}
