package project.controller.activitys;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.MultipartBody;
import okhttp3.Request;

import org.json.JSONException;

import project.controller.callbacks.AdsInitListener;
import project.controller.callbacks.SliderSettingsCallback;
import project.controller.callbacks.StartupConfigCallback;
import project.controller.callbacks.UpdateDialogTask;
import project.controller.helpers.EnhancedActivity;
import project.controller.main_app.G;

import app.cache.CacheStore;
import app.util.FileHelper;

/**
 * Splash screen: plays a bundled background video, shows the version name, and 1.5 s later sends
 * the device registration, whose callback continues startup.
 */
public class StartupActivity extends EnhancedActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This must run first because EnhancedActivity's onCreate sets G.activeActivity to this
        // instance, and openHome and openStorePage act through that global instead of their
        // argument.
        super.onCreate(savedInstanceState);

//        initialize SDKs
        MobileAds.initialize(this, new AdsInitListener(this));


        setContentView(R.layout.activity_startup);

        Fabric.with(this, new Crashlytics());
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        VideoView videoBG = findViewById(R.id.VviewStartup);
        TextView appVersionLabel = findViewById(R.id.txtVersionName);

        PackageInfo pinfo = null;
        try {
            // If the lookup fails, the label keeps its layout text and startup goes on.
            pinfo = G.appContext.getPackageManager().getPackageInfo(G.appContext.getPackageName(), 0);
            appVersionLabel.setText(pinfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        Uri uri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.splash_video);
        videoBG.setVideoURI(uri);
        videoBG.start();

        // This is read before the delayed registration so the "mobile" field carries the saved
        // number, or an empty string when none is saved.
        G.userPhoneNumber = G.getPreference("userPhoneNumber", "");
        G.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    registerDevice(StartupActivity.this, "https://musicapp.example/api/login/add_device_id");
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }, 1500);
    }

    @Override
    public void onResume() {
        super.onResume();

        // This clears the flag each time the splash resumes. NotificationService sets it to true
        // for 15 s on its init action.
        G.resumePlayback = false;
        Log.i("f2300", "StartupActivity " + G.resumePlayback);
    }


    public static void launchHome(StartupActivity activity) {
        activity.openHome();
    }

    public static void postUpdateDialog(StartupActivity activity) {
        G.mainHandler.post(new UpdateDialogTask(activity));
    }

    // Opens the app's store page, falling back to the web page when no store app is installed
    public static void openStorePage(StartupActivity activity) {
        // The intents start from G.activeActivity, so they come from whichever activity was
        // created or resumed last, not necessarily the argument.
        String packageName = G.activeActivity.getPackageName();
        try {
            G.activeActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            G.activeActivity.startActivity(new Intent("android.intent.action.VIEW",
                    Uri.parse("https://cafebazaar.ir/app/com.example.musicapp")));
        }
    }

    /**
     * Posts the device fields as a form to the given url. The response is handed to
     * StartupConfigCallback with this activity.
     */
    public static void registerDevice(StartupActivity activity, String url) throws IOException {
        Log.i("apiRegister000", url);
        Log.i("apiRegister0002", "c " + G.userPhoneNumber);

        Log.i("addFormDataPart", G.platformName);
        Log.i("addFormDataPart", G.deviceId);
        Log.i("addFormDataPart", G.platformVersion);
        Log.i("addFormDataPart", activity.getString(R.string.apptag));
        Log.i("addFormDataPart", G.userPhoneNumber);

        MultipartBody.Builder formBuilder = new MultipartBody.Builder();
        formBuilder.setType(MultipartBody.FORM);
        formBuilder.addFormDataPart("platform", G.platformName);
        formBuilder.addFormDataPart("device_id", G.deviceId);
        formBuilder.addFormDataPart("platform_ver", G.platformVersion);
        formBuilder.addFormDataPart("app_tag", activity.getString(R.string.apptag));
        formBuilder.addFormDataPart("mobile", G.userPhoneNumber);


        Request request = FileHelper.buildRequest(
                url,
                "POST",
                formBuilder.build()
        );

        Call call = G.httpClient.newCall(request);
        call.enqueue(new StartupConfigCallback(activity));
    }

    /**
     * Finishes G.activeActivity after starting home, so Back does not return to it. If another
     * activity was created or resumed after the splash, that one is finished instead.
     */
    public final void openHome() {
        // Registration and the ads SDK's start can both open home; the splash opens it once.
        if (isFinishing()) {
            return;
        }
        Intent intent = new Intent(G.activeActivity, HomeActivity.class);
        G.activeActivity.startActivity(intent);
        G.activeActivity.finish();
        Log.i("chesk999", "sturt up home page");
    }

    // Uses the cached ad settings while they are fresh, otherwise requests them from the server
    public static void loadHomeConfig(StartupActivity activity, String api_url) throws IOException {
        G.alwaysTrue();
        CacheStore cacheStore = new CacheStore();
        cacheStore.maxAgeSeconds = 43200L;
        // A false result means nothing usable is cached for this url, as does a cached text that
        // does not parse, so the settings are requested and cacheStore goes to the callback.
        if (!cacheStore.loadCache(api_url) || !G.parseResponse(cacheStore.cachedData)) {

            MultipartBody.Builder formBuilder = new MultipartBody.Builder();
            formBuilder.setType(MultipartBody.FORM);
            formBuilder.addFormDataPart("token", G.accessToken);

            Request request = FileHelper.buildRequest(
                    api_url,
                    "POST",
                    formBuilder.build()
            );
            Call call = G.httpClient.newCall(request);
            call.enqueue(new SliderSettingsCallback(activity, cacheStore));
        } else {
            String response4 = cacheStore.cachedData;
            Log.i("response12322", "cach " + response4);
            // The cached text parsed in the check above.
            if (G.parseResponse(response4)) {
                try {
                    // Every key must hold an int. A missing or non-int key throws JSONException,
                    // which leaves the later fields as they were; home opens either way.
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
                    activity.openHome();
                } catch (JSONException e) {
                    e.printStackTrace();
                    activity.openHome();
                }


            }
        }
    }

}
