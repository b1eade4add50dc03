/*
 * Applies the settings the server returns to ProfileFragment. onResponse runs on an OkHttp thread:
 * it dismisses the loading dialog and reads the body. If MainApplication.parseResponse accepts the
 * body, it posts a task that fills qualityText, stores the quality preference and sets three
 * switches through ProfileFragment.setSwitchState. Otherwise it shows lastErrorMessageFa as a
 * toast.
 */
package app.ui;

import android.util.Log;
import android.widget.Toast;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.FileHelper;
import project.controller.main_app.MainApplication;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class SettingsLoadCallback implements Callback
{
    public final ProfileFragment host;

    public SettingsLoadCallback(ProfileFragment host)
    {
        this.host = host;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // Failures go to FileHelper.handleFailure, and no view is changed.
        FileHelper.handleFailure(call, e);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        MainApplication.dismissLoadingDialog();
        final String body = response.body().string();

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
                        // updated. This answer is read, not MainApplication.resultJson, which another
                        // request may have replaced by now.
                        JSONObject settings = new JSONObject(body).getJSONObject("result").getJSONObject("settings");
                        // The quality is shown with " kb" appended; for example, "128" becomes
                        // "128 kb". SettingsSaveCallback strips that suffix again before it saves.
                        host.qualityText.setText(settings.getString("music_quality") + " kb");

                        // The bare value is stored under "quality", the same key that
                        // SettingsSaveCallback writes.
                        MainApplication.savePreference("quality", settings.getString("music_quality"));
                        ProfileFragment.setSwitchState(host, host.autoPlaySwitch, settings.getString("automatically_play"));
                        ProfileFragment.setSwitchState(host, host.noticeSwitch, settings.getString("notice_new_musics"));
                        ProfileFragment.setSwitchState(host, host.powerSaveSwitch, settings.getString("power_saving_mode"));

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        else {
            MainApplication.showToast(MainApplication.lastErrorMessageFa, Toast.LENGTH_LONG);
        }
    }
}
