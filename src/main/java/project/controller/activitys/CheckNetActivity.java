/*
 * Shows a network-check screen with three choices: retry the connection, open the system Wi-Fi
 * settings, or continue offline into HomeActivity. Each button first calls G.showInterstitialAd.
 * The static backPressedOnce flag drives a two-press exit. The first press shows a toast and sets
 * the flag, the second finishes every activity in the task, and onResume clears the flag. The
 * Continue button is hidden when WRITE_EXTERNAL_STORAGE is not granted.
 */
package project.controller.activitys;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import project.controller.callbacks.CheckNetResetTask;
import project.controller.main_app.G;

public class CheckNetActivity extends AppCompatActivity {
    /**
     * Static, so it is shared across instances of this activity. It is set by a first back press
     * and cleared in onResume.
     */
    public static boolean backPressedOnce;

    /**
     * Returns true only when G.connectivityManager reports an active network that is connected. A
     * null active network gives false.
     */
    public static boolean isNetworkConnected() {
        NetworkInfo activeNetwork = G.connectivityManager.getActiveNetworkInfo();
        return ((activeNetwork != null) && (activeNetwork.isConnected()));
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onBackPressed() {
        if (backPressedOnce) {
            finishAffinity();

            Log.i("exit000", "quitApp miz man");
        } else {
            Toast.makeText(G.appContext, "برای خروج یک بار دیگر بازگشت را بزنید", Toast.LENGTH_SHORT).show();

            backPressedOnce = true;
        }

        // This runs after both branches, so each back press schedules another CheckNetResetTask on
        // the main handler 2000 ms later.
        G.mainHandler.postDelayed(new CheckNetResetTask(this), 2000);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_check_net);

        final Button retryButton = findViewById(R.id.retryBtn);
        final Button continueButton = findViewById(R.id.continueBtn);
        final ViewGroup wifiPanel = findViewById(R.id.wifiPanel);
        final TextView titleText = findViewById(R.id.netTitleText);
        final TextView messageText = findViewById(R.id.messageText);

        // G.hasFailed switches the title to the failure text and reveals messageText. Otherwise
        // the layout's defaults stay.
        if (G.hasFailed) {
            titleText.setText(getString(R.string.check_net_failed_title));
            messageText.setVisibility(View.VISIBLE);
        }

        int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // INVISIBLE keeps the button's space in the layout. Without the storage permission,
        // offline mode cannot be entered from this screen.
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            continueButton.setVisibility(View.INVISIBLE);
        }

        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                G.showInterstitialAd();

                Intent intent = new Intent(CheckNetActivity.this, HomeActivity.class);

                startActivity(intent);

                // The flag is set after startActivity. It is still in place for HomeActivity,
                // whose onCreate runs after this click handler returns and reads it to choose
                // MainFragment.
                G.isOfflineMode = true;
            }
        });

        wifiPanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                G.showInterstitialAd();

                startActivity(new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS));
            }
        });

        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                G.showInterstitialAd();

                // While offline, Retry only shows the interstitial. Once connected it reopens
                // G.activeActivity's class with the offline flag cleared, then finishes every
                // activity in the task.
                if (isNetworkConnected()) {
                    G.isOfflineMode = false;
                    // G.activeActivity must be non-null here. Its class, not the instance, decides
                    // which screen is reopened.
                    Intent intent = new Intent(CheckNetActivity.this, G.activeActivity.getClass());
                    startActivity(intent);
                    finishAffinity();
                    Log.i("exit000", "quitApp miz man");
                }
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Clearing the flag on every resume keeps a press from an earlier visit from counting
        // toward exit.
        backPressedOnce = false;
    }
}
