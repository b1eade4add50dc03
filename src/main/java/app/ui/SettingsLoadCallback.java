package app.ui;

import android.util.Log;
import android.widget.Toast;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.FileHelper;
import project.controller.main_app.MainApplication;

public class SettingsLoadCallback implements m.f_2
{
    public final HomeFragment host;

    public SettingsLoadCallback(HomeFragment host)
    {
        this.host = host;
    }

    @Override
    public void a(m.e call, IOException e) {
        FileHelper.handleFailure((m.y) call, e);
    }

    @Override
    public void a(m.e call, m.d0 response) {
        MainApplication.dismissLoadingDialog();
        final String body = response.k.k();

        Log.i("setting000", body);
        if (MainApplication.parseResponse(body))
        {
            MainApplication.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    try
                    {
                        // A missing "settings" object or key throws JSONException. Quality is set
                        // before the switches, so a failure on a switch key leaves quality already
                        // updated.
                        JSONObject settings = MainApplication.resultJson.getJSONObject("settings");
                        // The label carries a " kb" suffix while the preference stores the bare
                        // value, e.g. "128" is shown as "128 kb". SettingsSaveCallback strips the
                        // suffix again.
                        host.qualityText.setText(settings.getString("music_quality") + " kb");

                        MainApplication.savePreference("quality", settings.getString("music_quality"));
                        HomeFragment.setSwitchState(host, host.autoPlaySwitch, settings.getString("automatically_play"));
                        HomeFragment.setSwitchState(host, host.noticeSwitch, settings.getString("notice_new_musics"));
                        HomeFragment.setSwitchState(host, host.powerSaveSwitch, settings.getString("power_saving_mode"));

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        else {
            // When parseResponse rejects the body, lastErrorMessageFa is shown instead.
            MainApplication.showToast(MainApplication.lastErrorMessageFa, Toast.LENGTH_LONG);
        }
    }
}
