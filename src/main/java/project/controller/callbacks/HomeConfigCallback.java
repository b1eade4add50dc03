/*
 * Handles the home configuration request. Both outcomes close the shared loading dialog. A parsed
 * response updates two interstitial settings in G: the click count before an interstitial, and the
 * gap between interstitials in milliseconds.
 */
package project.controller.callbacks;

import android.util.Log;

import java.io.IOException;

import okhttp3.Response;
import okhttp3.Call;

import org.json.JSONException;

import project.controller.activitys.HomeActivity;
import project.controller.main_app.G;
import okhttp3.Callback;

public class HomeConfigCallback implements Callback {
    public final HomeActivity homeActivity;

    public HomeConfigCallback(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onFailure(Call httpCall, IOException e) {
        // On network failure the call is cancelled and only the dialog is closed, so G keeps its
        // previous thresholds.
        httpCall.cancel();
        G.dismissLoadingDialog();
    }

    @Override
    public void onResponse(Call httpCall, Response httpResponse) throws IOException {
        G.dismissLoadingDialog();
        // OkHttp lets the body be read only once, so the whole text is pulled into rs here.
        String rs = httpResponse.body().string();
        Log.i("response1", rs);
        if (G.parseResponse(rs)){
            try {
                G.interstitialThreshold = Integer.parseInt(G.resultJson.getString("number_click_to_open_pop_up"));
                // The server sends the gap in minutes as a string, which is turned into
                // milliseconds, e.g. "3" becomes 3*60*1000 = 180000.
                G.bannerIntervalMs = Integer.parseInt(G.resultJson.getString("time_minutes_between_opening_pop_up"))*60*1000;
                Log.i("logClick0000", G.interstitialThreshold + "");
                Log.i("logClick0000", "t:" + G.bannerIntervalMs);

            } catch (JSONException ignored) {
                ignored.printStackTrace();
            }

        }
    }
}
