/*
 * Handles the player screen's settings-save reply. When G.parseResponse accepts the body, it
 * stores the fragment's auto-play switch as "on" or "off" and its quality text without the " kb"
 * suffix in preferences.
 */
package app.ui;

import android.util.Log;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import project.controller.main_app.G;

public class SaveSettingsCallback implements Callback {
    public final PlayerFragment fragment;

    public SaveSettingsCallback(PlayerFragment playerFragment) {
        this.fragment=playerFragment;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        call.cancel();
        e.printStackTrace();
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        G.dismissLoadingDialog();
        final String responseContent = response.body().string();
        Log.i("creat00088", responseContent);
        if (G.parseResponse(responseContent)) {
            // Preferences are written only after the server accepts, so they follow what was saved
            // remotely. For example, a label of "128 kb" is stored as "128".
            G.savePreference("AtuoPlay",fragment.autoPlaySwitch.isChecked()?"on":"off");
            G.savePreference("quality",fragment.qualityText.getText().toString().replace(" kb",""));
            Log.i("creat00088",fragment.autoPlaySwitch.isChecked()?"on":"off");
            Log.i("creat00088",fragment.qualityText.getText().toString().replace(" kb",""));
        }
    }
}
