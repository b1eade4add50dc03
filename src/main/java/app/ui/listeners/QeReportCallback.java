package app.ui.listeners;

import android.util.Log;
import android.widget.Toast;

import java.io.IOException;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;

import project.controller.main_app.G;

import app.util.FileHelper;

/**
 * Reply handler for the question request.
 */
public final class QeReportCallback implements Callback {
    @Override
    public void onFailure(Call call, IOException ex) {
        FileHelper.handleFailure(call, ex);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        G.dismissLoadingDialog();
        String json = response.body().string();
        Log.i("qe1000", json);
        // The toast and dismissal happen only when parseResponse returns true. They are posted
        // through mainHandler, and feedbackDialog may already be null.
        if(G.parseResponse(json)) {
            G.mainHandler.post(new Runnable()
            {
                @Override public void run()
                {
                    G.showToast(G.lastErrorMessageFa, Toast.LENGTH_LONG);
                    if(G.feedbackDialog != null)
                        G.feedbackDialog.dismiss();
                }
            });

        }
    }
}
