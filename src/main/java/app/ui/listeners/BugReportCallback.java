package app.ui.listeners;

import android.util.Log;

import java.io.IOException;

import m.d0;
import m.e;
import m.f_2;
import m.y;

import project.controller.main_app.G;

import support.shared.common.helpers.FileHelper;

/**
 * Reply handler for the bug-report request. The failure path casts the call to y, so other call
 * types throw ClassCastException.
 */
public final class BugReportCallback implements f_2 {
    @Override
    public void a(e call, IOException ex) {
        FileHelper.handleFailure((y)call, ex);
    }

    @Override
    public void a(e call, d0 response) {
        G.dismissLoadingDialog();
        String json = response.k.k();
        Log.i("bug1000", json);
        // The toast and dismissal happen only when parseResponse returns true. They are posted
        // through mainHandler, and exitDialog may already be null.
        if(G.parseResponse(json)) {
            G.mainHandler.post(new Runnable()
            {
                @Override public void run()
                {
                    G.showToast(G.lastErrorMessageFa, 1);
                    if(G.exitDialog != null)
                        G.exitDialog.dismiss();
                }
            });

        }
    }
}
