/*
 * Callback for the Mobile Ads SDK's initialization. When the SDK reports it is ready, the listener
 * marks G.adsInitialized. If an access token is already held in G, it also opens the home screen
 * through StartupActivity.
 */
package project.controller.callbacks;

import android.util.Log;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import project.controller.activitys.StartupActivity;
import project.controller.main_app.G;

public class AdsInitListener implements OnInitializationCompleteListener {
    public final StartupActivity startupActivity;

    public AdsInitListener(StartupActivity startupActivity) {
        this.startupActivity = startupActivity;
    }

    public void onInitializationComplete(InitializationStatus initializationStatus) {
        Log.i("inish09", "inishializie add mob");
        // G.adsInitialized is set even without a token. The later button in UpdateDialogTask checks
        // this flag before launching home.
        G.adsInitialized = true;
        // With an empty token nothing more happens here, so opening home is left to another path.
        if (!"".equals(G.accessToken)) {
            StartupActivity.launchHome(this.startupActivity);
            return;
        }
    }
}
