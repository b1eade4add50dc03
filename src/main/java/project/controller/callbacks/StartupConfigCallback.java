/*
 * Handles the startup request that returns the access token and the app-update settings. A parsed
 * response stores the token, role and update fields in G, then reads the installed version from
 * the package manager. If the install is older, it posts the update dialog; otherwise it may log
 * out a phoneless main user and load the home banner configuration. A missing "setting" object
 * falls through to loading that configuration anyway.
 */
package project.controller.callbacks;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.widget.Toast;

import java.io.IOException;

import okhttp3.Response;
import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import project.controller.activitys.StartupActivity;
import project.controller.main_app.G;

import app.util.FileHelper;
import okhttp3.Callback;

public class StartupConfigCallback implements Callback {
    public final StartupActivity startupActivity;

    public StartupConfigCallback(StartupActivity startupActivity) {
        this.startupActivity = startupActivity;
    }

    @Override
    public void onFailure(Call httpCall, IOException e) {
        httpCall.cancel();
        // Unlike the other callbacks, failure is reported through G.onRequestFailure with the
        // exception text rather than by closing a dialog.
        G.onRequestFailure(e.toString());
    }

    @Override
    public void onResponse(Call httpCall, Response httpResponse) throws IOException {
        String rs = httpResponse.body().string();
        // the response carries the access token, so only its size is logged
        Log.i("response166", "length:" + rs.length());
        if (G.parseResponse(rs)) {
            try {
                // The token and role are stored first, so they are kept even if a later read
                // throws.
                G.accessToken = G.resultJson.getString("access_token");
                G.userRole = G.resultJson.getString("token_for");
                Log.i("token000", "access token received");
                // The raw text is parsed again to reach the nested object. optJSONObject gives
                // null when "setting" is absent, and the next line then throws the
                // NullPointerException handled below.
                JSONObject settings = new JSONObject(rs).optJSONObject("setting");
                G.lastApkForceInstall=settings.getInt("last_apk_force_install");
                G.lastApkVersion=settings.getInt("last_apk_ver");
                G.updatePopupTitle=settings.getString("update_popup_title");
                G.updatePopupText=settings.getString("update_popup_text");
                G.showUpdateMenu=settings.getInt("update_show_menu");
                try{
                    // If the package lookup fails, G.currentVersionCode keeps whatever value it
                    // held, and the comparison below uses that.
                    PackageInfo info =G.appContext.getPackageManager().getPackageInfo(G.appContext.getPackageName(),0);
                    G.currentVersionCode = info.versionCode;
                    G.appVersionName = info.versionName;
                    Log.i("Log52222:",""+ G.currentVersionCode);
                }catch (PackageManager.NameNotFoundException e){
                    e.printStackTrace();
                }


                // Example: installed 12 and last_apk_ver 14 posts the update dialog and stops
                // here. Installed 14 against 14 carries on to the login and home config steps.
                if(G.currentVersionCode<G.lastApkVersion){
                    StartupActivity.postUpdateDialog(startupActivity);
                }else {
                    Log.i("token00058", G.userRole);
                    // A main_user role with an empty stored phone number is logged out before home
                    // config is loaded.
                    if("main_user".equals(G.userRole)){
                        if("".equals(G.userPhoneNumber)){
                            G.logout();
                        }
                    }
                    // Home config is requested only while StartupActivity is still the active
                    // activity.
                    if (G.activeActivity.getClass() == StartupActivity.class) {
                        try {
                            StartupActivity.loadHomeConfig(startupActivity, "https://music.example/api/banners/all");
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (JSONException e1) {
                // A missing or mistyped key is logged through FileHelper, and nothing further is
                // started.
                FileHelper.logError(e1, "chesk9998");
            }catch (NullPointerException e){
                G.showToast(e.toString(),Toast.LENGTH_LONG);
                e.printStackTrace();
                G.lastApkForceInstall=0;
                try {
                    StartupActivity.loadHomeConfig(startupActivity, "https://music.example/api/banners/all");
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }

        }
    }
}
