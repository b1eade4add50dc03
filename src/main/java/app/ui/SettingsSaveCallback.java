/*
 * Confirms a settings save for ProfileFragment. When the server's answer is accepted, the switch
 * and quality values on screen are stored as preferences and a fixed toast is shown; a rejected
 * answer changes nothing.
 */
package app.ui;

import android.util.Log;
import android.widget.Toast;

import java.io.IOException;

import app.util.FileHelper;
import project.controller.main_app.MainApplication;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class SettingsSaveCallback implements Callback
{
    public final ProfileFragment host;

    public SettingsSaveCallback(ProfileFragment host)
    {
        this.host = host;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        FileHelper.handleFailure(call, e);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException
    {
        MainApplication.dismissLoadingDialog();

        final String body = response.body().string();

        Log.i("creat000", body);
        if (MainApplication.parseResponse(body))
        {
            MainApplication.savePreference("AtuoPlay", host.getSwitchValue(host.autoPlaySwitch));
            // Removes the " kb" suffix that SettingsLoadCallback adds, so "128 kb" is stored as
            // "128".
            MainApplication.savePreference("quality",  host.qualityText.getText().toString().replace(" kb", ""));
            MainApplication.showToast("\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u0630\u062e\u06cc\u0631\u0647 \u0634\u062f", Toast.LENGTH_LONG);
        }
    }
}
