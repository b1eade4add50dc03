package app.ui;

import android.util.Log;
import android.widget.Toast;

import java.io.IOException;

import app.util.FileHelper;
import project.controller.main_app.MainApplication;

public class SettingsSaveCallback implements m.f_2
{
    public final HomeFragment host;

    public SettingsSaveCallback(HomeFragment host)
    {
        this.host = host;
    }

    @Override
    public void a(m.e call, IOException e) {
        FileHelper.handleFailure((m.y) call, e);
    }

    @Override
    public void a(m.e call, m.d0 response)
    {
        MainApplication.dismissLoadingDialog();

        final String body = response.k.k();

        Log.i("creat000", body);
        if (MainApplication.parseResponse(body))
        {
            // Preferences are saved from the current widget state only after parseResponse accepts
            // the reply. The " kb" suffix is removed so the stored quality matches what
            // SettingsLoadCallback saves.
            MainApplication.savePreference("AtuoPlay", host.switchValue(host.autoPlaySwitch));
            MainApplication.savePreference("quality",  host.qualityText.getText().toString().replace(" kb", ""));
            MainApplication.showToast("\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u0630\u062e\u06cc\u0631\u0647 \u0634\u062f", Toast.LENGTH_LONG);
        }
    }
}
