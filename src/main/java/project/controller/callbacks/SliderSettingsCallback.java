package project.controller.callbacks;

import android.util.Log;

import java.io.IOException;

import okhttp3.Response;
import okhttp3.Call;

import org.json.JSONException;

import project.controller.activitys.StartupActivity;
import project.controller.main_app.G;

import app.cache.CacheStore;
import okhttp3.Callback;

/**
 * Handles the slider and ad settings response: caches it, copies the placements into G and
 * launches home.
 */
public class SliderSettingsCallback implements Callback{
    public final StartupActivity startupActivity;
    public final CacheStore settingsStore;

    public SliderSettingsCallback(StartupActivity startupActivity, CacheStore settingsStore) {
        this.startupActivity = startupActivity;
        this.settingsStore = settingsStore;
    }
    @Override
    public void onFailure(Call httpCall, IOException e) {
        httpCall.cancel();
        // Both paths close the loading dialog first.
        G.dismissLoadingDialog();
    }

    @Override
    public void onResponse(Call httpCall, Response httpResponse) throws IOException {
        G.dismissLoadingDialog();
        String rs = httpResponse.body().string();
        Log.i("response12322",rs);
        if (G.parseResponse(rs)) {
            // The raw response is cached with its timestamp before parsing, so it is stored even
            // if a key turns out to be missing.
            settingsStore.saveData(System.currentTimeMillis(), rs);
            try {

                // All ten keys are read as ints. The first missing or non-integer one throws, so
                // home is not launched from here.
                G.lastAdShowCount = G.resultJson.getInt("homepage_under_slider");
                G.lastFragmentId = G.resultJson.getInt("homepage_under_singers");
                G.bannerAdEnabled = G.resultJson.getInt("interstitial_banner");
                G.lastTabId = G.resultJson.getInt("native_in_list");
                G.fragmentCount = G.resultJson.getInt("page2_under_list");
                G.interstitialCounter = G.resultJson.getInt("page3_under_search");
                G.adIntervalSeconds = G.resultJson.getInt("page4_under_playlist");
                G.tabViewId = G.resultJson.getInt("page5_under_profile");
                G.menuState = G.resultJson.getInt("player_under_sickbar");
                G.volumeLevel = G.resultJson.getInt("standard_banner");
                StartupActivity.launchHome(startupActivity);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }

        }
    }


}
