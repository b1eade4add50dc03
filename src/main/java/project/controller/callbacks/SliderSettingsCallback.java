/*
 * Handles the startup settings request. On a parsed response it caches the raw text with a
 * timestamp in the given CacheStore, copies ten integer ad-placement switches into G, and then
 * opens the home screen. Failure paths only close the loading dialog.
 */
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

public class SliderSettingsCallback implements Callback{
    public final StartupActivity startupActivity;
    /**
     * Store that receives the raw response keyed by the time of arrival.
     */
    public final CacheStore settingsStore;

    public SliderSettingsCallback(StartupActivity startupActivity, CacheStore settingsStore) {
        this.startupActivity = startupActivity;
        this.settingsStore = settingsStore;
    }
    @Override
    public void onFailure(Call httpCall, IOException e) {
        // A failed request leaves the ad switches unchanged and does not launch home.
        httpCall.cancel();
        G.dismissLoadingDialog();
    }

    @Override
    public void onResponse(Call httpCall, Response httpResponse) throws IOException {
        G.dismissLoadingDialog();
        String rs = httpResponse.body().string();
        Log.i("response12322",rs);
        if (G.parseResponse(rs)) {
            // The response is cached before any key is read, so a body with a missing key is still
            // stored.
            settingsStore.saveData(System.currentTimeMillis(), rs);
            try {

                // getInt throws JSONException on a missing or non-numeric key. Any such key stops
                // the remaining reads and skips the home launch, while switches read before it
                // keep their new values.
                G.adUnderHomeSlider = G.resultJson.getInt("homepage_under_slider");
                G.adUnderHomeSingers = G.resultJson.getInt("homepage_under_singers");
                G.bannerAdEnabled = G.resultJson.getInt("interstitial_banner");
                G.adNativeInList = G.resultJson.getInt("native_in_list");
                G.adPage2UnderList = G.resultJson.getInt("page2_under_list");
                G.adPage3UnderSearch = G.resultJson.getInt("page3_under_search");
                G.adPage4UnderPlaylist = G.resultJson.getInt("page4_under_playlist");
                G.adPage5UnderProfile = G.resultJson.getInt("page5_under_profile");
                G.adPlayerUnderSeekBar = G.resultJson.getInt("player_under_sickbar");
                G.adStandardBanner = G.resultJson.getInt("standard_banner");
                // Reached only when all ten switches were read.
                StartupActivity.launchHome(startupActivity);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }

        }
    }


}
