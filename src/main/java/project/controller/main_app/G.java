package project.controller.main_app;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteCantOpenDatabaseException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.valdesekamdem.library.mdtoast.MDToast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.util.FileHelper;

import java.io.IOError;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Response;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

import app.cache.AppLifecycle;
import app.cache.ForegroundHandler;
import app.model.Category;
import app.model.ItemDetails;
import app.model.KeyValueInfo;
import app.model.RecordInfo;
import app.model.Song;
import app.model.TokenHolder;
import app.model.TrackInfo;
import app.model.TrackList;
import app.model.UserInfo;
import app.ui.AlbumFragment;
import app.ui.AlbumsFragment;
import app.ui.CommentsFragment;
import app.ui.DetailFragment;
import app.ui.HomeFragment;
import app.ui.MainFragment;
import app.ui.MessageInboxFragment;
import app.ui.MusicCategoriesFragment;
import app.ui.MusicListFragment;
import app.ui.MusicListFragment2;
import app.ui.NewsDetailFragment;
import app.ui.PlayerFragment;
import app.ui.PlayerFragment2;
import app.ui.ProfileFragment;
import app.ui.SearchFragment;
import app.ui.SingerFragment;
import app.ui.SingersFragment;
import app.ui.SlidesFragment;
import app.ui.SongListFragment;
import app.ui.VerifyCodeFragment;
import app.ui.listeners.BannerAdListener;
import app.ui.listeners.BugReportCallback;
import app.ui.listeners.InterstitialAdListener;
import app.ui.listeners.NativeAdListener;
import app.ui.listeners.QeReportCallback;
import app.widget.PlaybackMarker;
import project.controller.activitys.CheckNetActivity;

public class G
        extends Application
        implements LifecycleObserver
{
    public static       int             showUpdateMenu;
    public static       Fragment        currentFragment;
    public static       String          appVersionName;
    public static       String          updatePopupText         = "";
    public static       Fragment        pendingFragment;
    public static       boolean         chartsOpenedFromHome                 = true;
    public static       int             kindOperation;
    public static       Fragment        lastResumedFragment;
    public static       int             adUnderHomeSlider;
    public static       int             bannerAdEnabled;
    public static       int             currentTrackIndex;
    public static       int             feedbackType;
    public static       int             adStandardBanner;
    public static       int             adPlayerUnderSeekBar;
    public static       int             adPage2UnderList;
    public static       int             gravity;
    public static       FragmentManager fragmentManager;
    public static       int             adNativeInList;
    /**
     * Most static UI helpers dereference this without a null check, so it must point at a live
     * activity before they are called.
     */
    public static AppCompatActivity activeActivity;
    public static Context        appContext;
    public static OkHttpClient httpClient;
    public static SharedPreferences preferences;
    public static       Dialog          loadingDialog;
    public static       Dialog          feedbackDialog;
    public static ConnectivityManager connectivityManager;
    public static JSONObject resultJson;
    public static       int             countSearch;
    public static String dataDirectory = "";
    public static       boolean         firstLaunch             = true;
    public static PlaybackMarker  playerScreen;
    public static LayoutInflater layoutInflater;
    public static       int             playbackSeconds;
    public static       boolean         loopEnabled;
    public static       boolean         playerReopened;
    public static       boolean         autoPlay;
    public static Category selectedCategory;
    public static       boolean         adsInitialized;
    public static RecordInfo selectedAlbum;
    public static       boolean         isSearching;
    public static ItemDetails selectedSinger;
    public static       int             selectedCategoryPosition;
    public static       boolean         isVoiceSearch;
    public static       boolean         resumePlayback               = true;
    public static       boolean         isRefreshing;
    public static TrackInfo currentTrack;
    public static       long            lastShowBannerTime;
    public static       Integer         newsId;
    public static       long            bannerIntervalMs;
    public static SQLiteDatabase database;
    public static       int             bannerClickCount;
    public static       int             interstitialThreshold;
    public static       boolean         isBannerClickLocked;
    public static MediaPlayer mediaPlayer;
    public static InterstitialAd interstitialAd;
    public static       boolean         isDataChanged;
    public static       int             lastApkForceInstall;
    public static       int             lastApkVersion;
    public static       String          updatePopupTitle        = "";

    public static final String          externalStoragePath    = Environment.getExternalStorageDirectory().getAbsolutePath();
    public static final String          appFolderPath          = FileHelper.joinPath( new StringBuilder(), externalStoragePath, "/HH");

    static {
        MediaType.parse("multipart/form-data; charset=utf-8");
    }

    /**
     * A no-arg Handler uses the looper of the thread that loads this class. The Application is
     * created on the main thread, so posted work runs there.
     */
    public static final Handler mainHandler = new Handler();
    /**
     * Empty until registerDevice succeeds. sendReport, sendQuestion and logout send whatever value
     * it holds.
     */
    public static       String          accessToken             = "";
    public static       boolean         isExiting               = false;
    public static       String          lastErrorMessage        = "";
    public static       String          lastErrorMessageFa      = "";
    /**
     * Starts as true and reflects only the last response passed to parseResponse.
     */
    public static       boolean         hasError                = true;
    public static       String          userPhoneNumber         = "";
    public static       String          deviceId                = "";
    public static       int             parentCategoryId         = -1;
    public static       int             newsIndex        = 0;
    public static       int             adPage3UnderSearch     = 0;
    public static       String          lastSearchQuery         = "";
    public static       int             trackDurationMs               = 0;
    public static       int             songListTab         = 0;
    public static       ArrayList<TrackInfo> playQueue        = new ArrayList<TrackInfo>();
    public static       boolean         showPlayerBar               = false;
    public static       boolean         isOfflineMode              = false;
    public static       boolean         playRequested              = false;
    public static PlayerFragment playerFragment              = null;
    public static ArrayList<String>     keptTrackFiles  = new ArrayList<String>();
    public static int             adUnderHomeSingers              = -1;
    public static String          commentsSection               = "";
    public static String          musicQuality          = "320";
    /**
     * Maps each fragment class to the container it is shown in. showFragment and navigateBack
     * unbox the looked-up value, so every class passed to them must be registered in onCreate.
     */
    public static HashMap<Object,Integer> fragmentViewIds = new HashMap<>();
    public static int             tabHistoryIndex         = -1;
    public static ArrayList<Integer>    playedTrackIds            = new ArrayList<>();
    public static String          userRole                = "";
    public static int             commentsItemId                   = 0;
    public static String          streamPath             = "";
    public static boolean         isLoaded              = false;
    public static Song selectedNews  = new Song();
    public static ArrayList<TrackList> previousPlayQueues   = new ArrayList<>();
    public static ArrayList<Fragment>  fragmentBackStack     = new ArrayList<>();
    public static ArrayList<TrackInfo> chartTracks                     = new ArrayList<>();
    public static ArrayList<TrackInfo> singerTracks             = new ArrayList<>();
    public static ArrayList<TrackInfo> libraryTracks          = new ArrayList<>();
    public static ArrayList<TrackInfo> homeLatestTracks         = new ArrayList<>();
    public static ArrayList<TrackInfo> categoryTracks       = new ArrayList<>();
    public static ArrayList<TrackInfo> albumTracks             = new ArrayList<>();
    public static ArrayList<KeyValueInfo> inboxMessages         = new ArrayList<>();
    public static ArrayList<TrackInfo> homeTopTracks               = new ArrayList<>();
    public static ArrayList<TrackInfo> homeSliderTracks               = new ArrayList<>();
    public static ArrayList<TrackInfo> songListTracks                 = new ArrayList<>();
    public static ArrayList<TrackInfo> searchTracks                 = new ArrayList<>();
    public static ArrayList<RecordInfo> albums               = new ArrayList<>();
    public static ArrayList<RecordInfo> latestAlbums               = new ArrayList<>();
    public static ArrayList<RecordInfo> mostLikedAlbums              = new ArrayList<>();
    public static ArrayList<RecordInfo> topAlbums                = new ArrayList<>();
    public static ArrayList<ItemDetails> singers       = new ArrayList<>();
    public static ArrayList<ItemDetails> sliderSingers            = new ArrayList<>();
    public static ArrayList<ItemDetails> mostPlayedSingers               = new ArrayList<>();
    public static ArrayList<ItemDetails> monthlySingers                = new ArrayList<>();
    public static ArrayList<Song> newsItems                       = new ArrayList<>();
    public static ArrayList<Song> relatedNews                       = new ArrayList<>();
    public static ArrayList<Song> topNews                         = new ArrayList<>();
    public static ArrayList<TokenHolder> searchSuggestions                    = new ArrayList<>();
    public static ArrayList<UserInfo> comments                       = new ArrayList<>();
    public static ArrayList<Category> favoriteCategories             = new ArrayList<>();
    public static ArrayList<Category> categories            = new ArrayList<>();
    public static ArrayList<Category> subCategories                  = new ArrayList<>();
    public static ArrayList<Category> gridSubCategories                  = new ArrayList<>();
    public static ArrayList<Integer> previousNewsIds                              = new ArrayList<>();
    public static int pageNumber                         = 1;
    public static       boolean         hasFailed                          = false;
    public static int currentVersionCode = 0;
    public static String platformName = "";
    public static String platformVersion = "";
    public static ArrayList<ItemDetails> followersSingers = new ArrayList<>();
    /** Id of the singer on the singer screen (its follow, songs and albums requests). */
    public static int singerId;
    /** Which form the profile screen opens with: 1 profile, 2 login, 3 camera. */
    public static int profileMode;
    /** Which library tab MainFragment opens with. */
    public static int libraryTab;
    /** Ad flags from banners/all: native ad under the profile page and under the playlist. */
    public static int adPage5UnderProfile;
    public static int adPage4UnderPlaylist;
    /** True while the app holds the audio focus. */
    public static boolean hasAudioFocus;
    public static boolean isMusicPlaying;
    /** Set for about a second while the player is being closed from its bar. */
    public static boolean isClosingPlayer;
    /** True while NotificationService handles an action. */
    public static boolean handlingNotificationAction;
    /** True when the SMS code screen was opened for login, false for registration. */
    public static boolean isLoginFlow;

    /** Parts of the singer follow address: Base + Singers + id + Subscribe. */
    public static final class EndPoints {
        public static final String Base = "https://music.example/api/";
        public static final String Singers = "singers/";
        public static final String Subscribe = "/follow";
    }

    /**
     * Shows a modal spinner on the active activity; dismissLoadingDialog closes it.
     */
    public static void showLoadingDialog() {
        loadingDialog = new Dialog(activeActivity);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setCancelable(false);
        loadingDialog.setContentView(new ProgressBar(activeActivity));
        loadingDialog.show();
    }

    public static void registerDevice(String baseUrl) {
                            Log.i("apiRegister000",baseUrl);
                            Log.i("apiRegister000",userPhoneNumber);
                            String registerUrl = baseUrl;
                            MultipartBody.Builder formData = new MultipartBody.Builder();
                            formData.setType(MultipartBody.FORM);
                            formData.addFormDataPart("platform", platformName);
                            formData.addFormDataPart("device_id", deviceId);
                            formData.addFormDataPart("platform_ver", platformVersion);
                            formData.addFormDataPart("app_tag", appContext.getString(R.string.apptag));
                            formData.addFormDataPart("mobile", userPhoneNumber);
                            Request request = FileHelper.buildRequest(registerUrl, "POST", formData
                                    .build());
                            Call call= httpClient.newCall(request);
                            call.enqueue(new okhttp3.Callback() {
                                @Override
                                public void onFailure(Call call, IOException e) {
                                    call.cancel();
                                    // Failure leaves accessToken and userRole unchanged and only
                                    // sets hasFailed.
                                    onRequestFailure(e.toString());
                                }

                                @Override
                                public void onResponse(Call call, Response response) throws IOException {

                                        String responseData = response.body().string();
                                        // The response carries the access token, so only its size is logged
                                        Log.i("response166", "length=" + responseData.length());
                                        // parseResponse stores resultJson as a side effect, and it
                                        // is only valid to read after a true result.
                                        if ( parseResponse(responseData)) {
                                            try {
                                                // A missing "access_token" or "token_for" skips
                                                // everything else in this block, including the
                                                // settings and the logout check.
                                                accessToken = resultJson.getString("access_token");
                                                userRole = resultJson.getString("token_for");
                                                Log.i("token000", "access token received");
                                                // The settings come from the top level of the body,
                                                // beside "result", not from resultJson.
                                                // optJSONObject gives null when "setting" is absent.
                                                JSONObject settingsJson = new JSONObject(responseData).optJSONObject("setting");
                                                lastApkForceInstall = settingsJson.getInt("last_apk_force_install");
                                                lastApkVersion = settingsJson.getInt("last_apk_ver");

                                                updatePopupTitle = settingsJson.getString("update_popup_title");
                                                updatePopupText = settingsJson.getString("update_popup_text");
                                                showUpdateMenu = settingsJson.getInt("update_show_menu");

                                                try {
                                                    PackageInfo pInfo = appContext.getPackageManager()
                                                            .getPackageInfo(appContext.getPackageName(), 0);
                                                    MainApplication.currentVersionCode = pInfo.versionCode;
                                                    // appVersionName is set only here, so it stays null
                                                    // until a registration succeeds.
                                                    MainApplication.appVersionName = pInfo.versionName;
                                                    Log.i("Log52222:", MainApplication.currentVersionCode + "");
                                                } catch (PackageManager.NameNotFoundException e) {
                                                    e.printStackTrace();
                                                }
                                                // The phone number is re-read so that a number saved
                                                // after startup counts.
                                                userPhoneNumber = MainApplication.getPreference("userPhoneNumber","");
                                                Log.i("token00058",userRole);
                                                // A main user with no saved phone is logged out. A
                                                // successful logout clears the number and calls
                                                // registerDevice again.
                                                if ("main_user".equals(userRole)) {
                                                    if ("".equals(userPhoneNumber)) {
                                                        logout();
                                                    }
                                                }
                                            } catch (JSONException e) {
                                          FileHelper.logError(e,"chesk9998");
                                            }


                                        }
                                        }

                            });
                    }
    public static boolean isPermissionGranted(String permission) {
        return ContextCompat.checkSelfPermission(activeActivity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void showUpdateDialog() {
        final Dialog dialog = new Dialog(activeActivity);
        // requestFeature must come before setContentView, or the window rejects it.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_player_show_more_setting);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;

        ImageView close = dialog.findViewById(R.id.closeButton);
        Button update = dialog.findViewById(R.id.updateBtn);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                MainApplication.noOp();

                dialog.dismiss();
            }
        });
        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ad counter is advanced before the profile screen opens.
                showInterstitialAd();
                MainApplication.showFragment(new ProfileFragment());
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * The flag is set on the main thread through the handler, while the log is written at once on
     * the calling thread.
     */
    public static void onRequestFailure(String error) {
        MainApplication.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                MainApplication.hasFailed = true;
                if (isOfflineMode) {

                } else if (activeActivity != null) {
                    // Outside the offline mode a failed request opens the offline screen; its
                    // Retry starts activeActivity's class again.
                    activeActivity.startActivity(new Intent(activeActivity, CheckNetActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                }
            }
        });
        Log.i("Fail000", "error: " +  error);
    }

    /**
     * The dismissal is posted, so it can run after the activity has started finishing. The check
     * and the catch cover a dialog whose window is already gone. activeActivity must not be null.
     */
    public static void dismissLoadingDialog() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!MainApplication.activeActivity.isFinishing() && MainApplication.loadingDialog != null) {
                    try {
                        loadingDialog.dismiss();
                    } catch (IllegalArgumentException ie) {
                        ie.printStackTrace();
                    }
                }
            }
        });
    }
    /**
     * Both null and the literal text "null" become "", so "null" gives "" and "abc" gives "abc".
     */
    public static String nullToEmpty(String token) {
        return (token == null || "null".equals(token)) ? "" : token;
    }

    /**
     * Any role other than "guest_user" counts as logged in, including the initial empty role
     * before registration.
     */
    public static boolean isLoggedInUser() {
        return !userRole.equals("guest_user");
    }

    public static void navigateBack() {

        // When the stack is empty, lastIndex stays 0, and get(0) throws. Callers must keep at
        // least one entry, and currentFragment must be set.
        int currentSize = fragmentBackStack.size() - 1;
        int lastIndex =0 ;
        if (currentSize>=0){
            lastIndex = fragmentBackStack.size() - 1 ;

        }
        // The stack is popped only when its top has the same class as currentFragment. Otherwise
        // the call does nothing.
        if (currentFragment.getClass() == fragmentBackStack.get(lastIndex).getClass()){
            fragmentBackStack.remove(lastIndex);
            Log.w("List_fragment000",   "remove"  +fragmentBackStack.toString());

            if (!fragmentBackStack.isEmpty()) {
                Log.i("List_fragment000", "go to" +  fragmentBackStack.get(fragmentBackStack.size() - 1 ).toString());




                fragmentManager = activeActivity.getSupportFragmentManager();
                Log.i("maptabfragment00", "s1");
                if (!fragmentBackStack.isEmpty()) {
                    Fragment backFragment = fragmentBackStack.get(fragmentBackStack.size() - 1);
                    // A player on top while music is playing is not re-added. Only the music area
                    // is shown, and the player stays on the stack.
                    if (backFragment.getClass() == PlayerFragment.class && mediaPlayer.isPlaying()) {
                        Log.i("12334","MusicPlayerFragment show");

                        showTab(R.id.frame_container_home2);
                        if (backFragment.getClass()!=HomeFragment.class){
                            backFragment.onResume();
                        }
                        return;
                    }
                    Log.i("maptabfragment0220", backFragment.getClass().getSimpleName());
                    // Unboxing throws NullPointerException if the class has no entry in
                    // fragmentViewIds.
                    int frameId = fragmentViewIds.get(backFragment.getClass());
                    Integer integer_value = fragmentViewIds.get(backFragment.getClass());
                    FragmentManager fragmentManager = MainApplication.fragmentManager;
                    if (fragmentManager == null) {
                        // throw null throws a NullPointerException.
                        throw null;
                    }
                    FragmentTransaction ta = fragmentManager.beginTransaction();
                    try {
                        Log.i("maptabfragment00", "s2");
                        ta.replace(frameId, backFragment);
                        ta.commit();
                        try {
                            backFragment.onResume();
                            backFragment.getClass();


                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                        showTab(frameId);

                    } catch (IllegalStateException ie) {
                        try {
                            Log.i("maptabfragment00", "s3");
                            ta.replace(frameId, backFragment.getClass().newInstance());
                            ta.commit();
                            showTab(frameId);

                            try {
                                backFragment.onResume();
                                backFragment.getClass();


                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            }
                        } catch (IllegalAccessException e) {
                            Log.i("maptabfragment00", "s4=" + e.toString());
                            e.printStackTrace();
                        } catch (InstantiationException e) {
                            Log.i("maptabfragment00", "s5=" + e.toString());
                            e.printStackTrace();
                        }

                    }
                    ViewGroup albumsFragArea = activeActivity.findViewById(R.id.frame_container_home1);
                    ViewGroup music_list_area = activeActivity.findViewById(R.id.frame_container_home2);
                    ViewGroup userProfileFragArea = activeActivity.findViewById(R.id.frame_container_home3);
                    ViewGroup singerFragmentArea = activeActivity.findViewById(R.id.frame_container_home4);
                    ViewGroup frameLayout = activeActivity.findViewById(frameId);

                    albumsFragArea.setVisibility(View.GONE);
                    music_list_area.setVisibility(View.GONE);
                    userProfileFragArea.setVisibility(View.GONE);
                    singerFragmentArea.setVisibility(View.GONE);
                    frameLayout.setVisibility(View.VISIBLE);
                }


            }else {
                Log.i("List_fragment000","list Empty");
            }

        }

    }

    /**
     * Each call reopens the file and replaces the database field. Open failures are only printed,
     * leaving the previous value or null in place. It needs dataDirectory from onCreate; with the
     * initial empty string, the path becomes "/h_h_database.sqlite".
     */
    public static void createTables() {
        try {
            database = SQLiteDatabase.openOrCreateDatabase(dataDirectory + "/h_h_database.sqlite", null);
            database.execSQL("CREATE  TABLE  IF NOT EXISTS save (rate_id INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL  UNIQUE , name_music INTEGER)");
            database.execSQL("CREATE  TABLE  IF NOT EXISTS likes (rate_id INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL  UNIQUE , name_music INTEGER)");
            database.execSQL("CREATE  TABLE  IF NOT EXISTS cache (rate_id INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL  UNIQUE , when1 INTEGER , json_data TEXT,hash_name TEXT)");
        } catch (SQLiteCantOpenDatabaseException e) {
            e.printStackTrace();
        } catch (IOError e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the second argument when the key is absent.
     */
    public static String getPreference(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    /**
     * The duration is passed straight to setDuration, so it should be Toast.LENGTH_SHORT (0) or
     * Toast.LENGTH_LONG (1). Callers passing 0 get the short toast.
     */
    public static void showToast(String myMessage, int duration) {

        mainHandler.post(new Runnable() {
            @Override
            public void run() {

                Log.i("test006","trewsdsfsdfsdfs");
                LayoutInflater inflater = (LayoutInflater) appContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View message = inflater.inflate(R.layout.exit_toast_text_container, null);
                TextView messageView = message.findViewById(R.id.text);
                messageView.setText(myMessage);
                Toast toast= new Toast(appContext);
                toast.setDuration(duration);
                toast.setView(message);
                toast.show();
            }
        });

    }

    /**
     * The type and reference_id fields are fixed, so only the report text varies between calls.
     */
    public static void sendReport(String url, String report) {
            MultipartBody.Builder formData = new MultipartBody.Builder();
            formData.setType(MultipartBody.FORM);
            formData.addFormDataPart("token", accessToken);
            formData.addFormDataPart("type", "musics");
            formData.addFormDataPart("reference_id", "2");
            formData.addFormDataPart("report", report);
            Request request = FileHelper.buildRequest(url, "POST", formData
                    .build());
            Call call= httpClient.newCall(request);
        call.enqueue(new BugReportCallback());

    }

    public static boolean alwaysTrue() {
        return true;
    }


    /**
     * apply writes to disk asynchronously, but the new value is readable through getPreference at
     * once.
     */
    public static void savePreference(String key, String value) {
        Log.i("result1115", key + "=" + value);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString(key, value);
        edit.apply();
    }

    /**
     * The table name goes into the SQL text exactly as given. It must be a table with a name_music
     * column, either save or likes. Using cache fails with an SQLiteException, which is caught and
     * only logged.
     */
    public static void insertRecord(String table, int musicId) {
        // The tables are created with IF NOT EXISTS, so reopening before every insert is
        // repeatable. It also recovers a database that failed to open earlier.
        createTables();
        try {
            database.execSQL("INSERT INTO " + table + " (name_music) " + "VALUES (" + musicId + ")");
            Log.i("loginsert0", " " + musicId);
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (SQLiteCantOpenDatabaseException ie) {
            ie.printStackTrace();
        } catch (SQLiteException ie) {
            ie.printStackTrace();
        }
    }

    public static void showInterstitialAd() {
        long currentTime = System.currentTimeMillis();
        Log.i("tapsel00", "showBaner");
        // Clicks are counted only when no clickView lock is active, bannerAdEnabled is 1, and more
        // than bannerIntervalMs has passed since the stored time. With the stored default "0", any
        // positive clock reading passes an interval of, say, 60000.
        if (!isBannerClickLocked && bannerAdEnabled == 1) {
            // Long.parseLong throws NumberFormatException if the stored value is not a plain
            // number.
            lastShowBannerTime = Long.parseLong(getPreference("lastShowBanerTime","0"));
            if (currentTime - lastShowBannerTime > bannerIntervalMs) {
                bannerClickCount++;
                Log.i("tapsel00", "" + bannerClickCount);
                // The ad is built only when the count equals the threshold exactly. With a
                // threshold of 3, the third counted click loads it; later clicks keep incrementing
                // and never match again. With both fields at their default 0, the first increment
                // gives 1, so no ad is built.
                if (bannerClickCount == interstitialThreshold) {
                    interstitialAd = new InterstitialAd(activeActivity);
                    interstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");
                    interstitialAd.loadAd(new AdRequest.Builder().build());
                    interstitialAd.setAdListener(new InterstitialAdListener());
                }
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        AppLifecycle.Listener foregroundListener = new AppLifecycle.Listener() {

        };

        String processName = null;
        List<ActivityManager.RunningAppProcessInfo> processesInfo = null;

        processesInfo = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses();
        boolean isInMainProcess;
        if (processesInfo != null) {
            int myPid = android.os.Process.myPid();
            for (ActivityManager.RunningAppProcessInfo processInfo : processesInfo) {
                if (processInfo != null && processInfo.pid == myPid) {
                    processName = processInfo.processName;
                }
            }
            // processName stays null if our pid is not listed, which counts as a secondary
            // process. A process whose name differs from the package name, such as one with a
            // ":suffix", skips foreground tracking. The rest of onCreate runs in every process.
            isInMainProcess = TextUtils.equals(processName, this.getPackageName());
        } else {
            // getRunningAppProcesses can return null, and that case is treated as not the main
            // process.
            isInMainProcess = false;
        }

        // Foreground tracking is only set up in the app's main process
        if (isInMainProcess) {
            AppLifecycle.listener = foregroundListener;
            registerActivityLifecycleCallbacks(new AppLifecycle.ActivityCallbacks());
            AppLifecycle.handler = new ForegroundHandler(getMainLooper());
        }

        // Get data directory path
        dataDirectory = getApplicationInfo().dataDir;
        Log.i("DIR_APP_DATA",dataDirectory);

        createTables();

        // Initialize media player
        mediaPlayer = new MediaPlayer();
        // Keeps the CPU running during playback. The manifest must declare the WAKE_LOCK
        // permission for this call.
        mediaPlayer.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);

        layoutInflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // appContext is null until here. registerDevice, showToast and parseResponse's toast all
        // depend on it.
        appContext = getApplicationContext();

        connectivityManager = (ConnectivityManager) getSystemService(
                Context.CONNECTIVITY_SERVICE
        );

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Three 20-second timeouts are set on the builder before the client is built. httpClient
        // is null until this runs.
        OkHttpClient.Builder okBuilder = new OkHttpClient.Builder();
        okBuilder.connectTimeout(20L, TimeUnit.SECONDS);
        okBuilder.writeTimeout(20L, TimeUnit.SECONDS);
        okBuilder.readTimeout(20L, TimeUnit.SECONDS);
        okBuilder.addInterceptor(new ApiHostInterceptor());
        httpClient = okBuilder.build();

        // getPreference and savePreference throw until this line has run.
        preferences = getApplicationContext().getSharedPreferences("tv", Context.MODE_PRIVATE);
        musicQuality = getPreference("quality", "320");

        Intent alarmIntent = new Intent("CHECK_DATABASE");
        PendingIntent pending = PendingIntent.getBroadcast(appContext, 0, alarmIntent, 0);



        // Every fragment class shown through showFragment or reached through navigateBack must
        // have an entry here. Several classes share one container.
        fragmentViewIds.put(AlbumFragment.class,R.id.frame_container_home3);
        fragmentViewIds.put(AlbumsFragment.class,R.id.frame_container_home1);
        fragmentViewIds.put(PlayerFragment2.class,R.id.frame_container_home3);
        fragmentViewIds.put(HomeFragment.class,R.id.frame_container_home1);
        fragmentViewIds.put(MusicCategoriesFragment.class,R.id.frame_container_home1);
        fragmentViewIds.put(MessageInboxFragment.class,R.id.frame_container_home3);
        fragmentViewIds.put(MusicListFragment2.class,R.id.frame_container_home1);
        fragmentViewIds.put(PlayerFragment.class,R.id.frame_container_home2);
        fragmentViewIds.put(NewsDetailFragment.class,R.id.frame_container_home3);
        fragmentViewIds.put(SlidesFragment.class,R.id.frame_container_home1);
        fragmentViewIds.put(MainFragment.class,R.id.frame_container_home1);
        fragmentViewIds.put(SongListFragment.class,R.id.frame_container_home3);
        fragmentViewIds.put(SearchFragment.class,R.id.frame_container_home1);
        fragmentViewIds.put(ProfileFragment.class,R.id.frame_container_home3);
        fragmentViewIds.put(DetailFragment.class,R.id.frame_container_home3);
        fragmentViewIds.put(SingerFragment.class,R.id.frame_container_home4);
        fragmentViewIds.put(SingersFragment.class,R.id.frame_container_home1);
        fragmentViewIds.put(MusicListFragment.class,R.id.frame_container_home1);
        fragmentViewIds.put(CommentsFragment.class,R.id.frame_container_home3);
        fragmentViewIds.put(VerifyCodeFragment.class,R.id.frame_container_home1);


        deviceId = Settings.Secure.getString(appContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        Log.i("Log52222",deviceId+"");
        try {
            PackageInfo pInfo = appContext.getPackageManager()
                    .getPackageInfo(getPackageName(), 0);
            MainApplication.currentVersionCode = pInfo.versionCode;
            Log.i("Log52222:", MainApplication.currentVersionCode+"");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        try {
            appContext.getPackageManager()
                    .getPackageInfo(getPackageName(), 0);
            Log.i("Log52222:", MainApplication.currentVersionCode+"");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String versionName = "android : " + Build.VERSION.RELEASE;
        for (Field fld : Build.VERSION_CODES.class.getFields()) {
            String codeName = fld.getName();
            int codeNumericValue = -1;
            try {
                // These are static fields, so the object argument is ignored. Every field whose
                // value equals SDK_INT is appended, so several names can be added. A field that
                // cannot be read keeps -1 and never matches.
                codeNumericValue = fld.getInt(new Object());
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }

            if (codeNumericValue == Build.VERSION.SDK_INT) {
                versionName += " : " + codeName + " : " + "sdk=" + codeNumericValue;
            }
        }
        // With RELEASE "11" and SDK_INT 30, versionName is "android : 11 : R : sdk=30", so the
        // split gives "android ", " 11 ", " R " and " sdk=30". platformName and platformVersion
        // keep their surrounding spaces. If no VERSION_CODES field matches, there is a single
        // colon, and index 1 still exists.
        String[] versionDetails = versionName.split(":");
        platformName = versionDetails[0];
        platformVersion = versionDetails[1];
        Log.i("androidV00","" + versionDetails[1]);
        userPhoneNumber = getPreference("userPhoneNumber","");


    }


    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onEnterBackground() {
        Log.d("AppController", "Background");

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onEnterForeground() {
        Log.d("AppController", "Foreground");

    }

    /**
     * The container is looked up by the fragment's class. This method does not add the fragment to
     * fragmentBackStack.
     */
    public static void showFragment(Fragment fragment) {

        fragmentManager = activeActivity.getSupportFragmentManager();
        Log.i("maptabfragment00", "tresdfsfsdfsfs");
        int frameId = fragmentViewIds.get(fragment.getClass());
        FragmentManager fragmentManager = MainApplication.fragmentManager;
        if (fragmentManager == null) {
            // throw null throws a NullPointerException.
            throw null;
        }
        FragmentTransaction ta = fragmentManager.beginTransaction();
        ta.replace(frameId,  fragment);
        ViewGroup albumsFragArea = activeActivity.findViewById(R.id.frame_container_home1);
        ViewGroup music_list_area = activeActivity.findViewById(R.id.frame_container_home2);
        ViewGroup userProfileFragArea = activeActivity.findViewById(R.id.frame_container_home3);
        ViewGroup singerFragmentArea = activeActivity.findViewById(R.id.frame_container_home4);
        ViewGroup frameLayout = activeActivity.findViewById(frameId);


        // The containers are switched before ta.commit() runs, so the target area is already visible
        // when the fragment lands in it.
        albumsFragArea.setVisibility(View.GONE);
        music_list_area.setVisibility(View.GONE);
        userProfileFragArea.setVisibility(View.GONE);
        singerFragmentArea.setVisibility(View.GONE);
        frameLayout.setVisibility(View.VISIBLE);
        ta.commit();
        try {

            fragment.onResume();

            fragment.getClass();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }

    /**
     * The container is passed in rather than looked up, so unregistered classes work here. An
     * IllegalStateException from ta.commit() is swallowed after the views have already been switched.
     */
    public static void showFragmentInTab(int frameId, Fragment fragment) {
        fragmentManager = activeActivity.getSupportFragmentManager();
        Log.i("maptabfragment00", "tresdfsfsdfsfs");
        FragmentManager fragmentManager = MainApplication.fragmentManager;
        if (fragmentManager == null) {
            throw null;
        }
        FragmentTransaction ta = fragmentManager.beginTransaction();
        ta.replace(frameId,  fragment);
        ViewGroup albumsFragArea = activeActivity.findViewById(R.id.frame_container_home1);
        ViewGroup music_list_area = activeActivity.findViewById(R.id.frame_container_home2);
        ViewGroup userProfileFragArea = activeActivity.findViewById(R.id.frame_container_home3);
        ViewGroup singerFragmentArea = activeActivity.findViewById(R.id.frame_container_home4);
        ViewGroup frameLayout = activeActivity.findViewById(frameId);

        albumsFragArea.setVisibility(View.GONE);
        music_list_area.setVisibility(View.GONE);
        userProfileFragArea.setVisibility(View.GONE);
        singerFragmentArea.setVisibility(View.GONE);
        frameLayout.setVisibility(View.VISIBLE);
        try {
            ta.commit();
        } catch (IllegalStateException ie) {
            ie.printStackTrace();
        }

        try {
            // HomeFragment is the one class that skips onResume() here.
            if (fragment.getClass()!=HomeFragment.class){
                fragment.onResume();
            }


        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Leaves exactly one area visible. frameId must be an id found in the activity, or the cast
     * call throws a NullPointerException.
     */
    public static void showTab(int frameId) {
        ((ViewGroup) activeActivity.findViewById(R.id.frame_container_home1)).setVisibility(View.GONE);
        ((ViewGroup) activeActivity.findViewById(R.id.frame_container_home2)).setVisibility(View.GONE);
        ((ViewGroup) activeActivity.findViewById(R.id.frame_container_home3)).setVisibility(View.GONE);
        ((ViewGroup) activeActivity.findViewById(R.id.frame_container_home4)).setVisibility(View.GONE);
        ((ViewGroup) activeActivity.findViewById(frameId)).setVisibility(View.VISIBLE);
    }

    /**
     * The second argument is sent as the "question" field, and the subject is always the same
     * fixed text.
     */
    public static void sendQuestion(String url, String question) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("token", accessToken);
        builder.addFormDataPart("subject","\u0633\u0648\u0627\u0644 \u0639\u0645\u0648\u0645\u06cc");
        builder.addFormDataPart("question", question);
        Request request= FileHelper.buildRequest(url,"POST",builder.build());
        Call call= httpClient.newCall(request);
        call.enqueue(new QeReportCallback());

    }

    public static void insertRecordUnused() {
    }

    public static void clickView(View view) {
        // The lock makes showInterstitialAd skip the click that performClick triggers here, and
        // any other click within 500 ms. If this is called twice in a row, the first timer still
        // unlocks 500 ms after the first call.
        isBannerClickLocked = true;
        if( view != null) {
            view.performClick();
        }
        MainApplication.mainHandler.postDelayed(new Runnable() {
            public void run() {
                MainApplication.isBannerClickLocked = false;
            }
        }, 500);
    }

    /**
     * The loader is built with activeActivity, not with this application, so an activity must be
     * active.
     */
    public void loadNativeAd(View nativeAdContainer, String adUnitId, int adSizeId) {
        AdLoader.Builder builder = new AdLoader.Builder(MainApplication.activeActivity, adUnitId);
        builder.forUnifiedNativeAd(new NativeAdListener(this, nativeAdContainer, adSizeId));

        builder.
                withAdListener(new BannerAdListener(this))
                .build()
                .loadAd(new AdRequest.Builder().build());

    }

    public static void noOp() {
    }

    /**
     * Parses a server response: stores the messages and the "result" object,
     * and returns false when the server reported an error or the body is not valid JSON.
     */
    public static boolean parseResponse(String response) {
        try {
            JSONObject json = new JSONObject(response);
            try {
                // If "message_fa" is missing, getString throws before "message" is read.
                // lastErrorMessage then keeps its value from an earlier response.
                lastErrorMessageFa = json.getString("message_fa");
                lastErrorMessage = json.getString("message");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // A body without an "error" key lands in the outer catch and is treated like a
            // non-JSON body.
            hasError = json.getBoolean("error");
            if (hasError) {
                // An expired token starts a new registration and still returns false. The caller
                // gets no retry and must repeat its own request once accessToken is replaced.
                if ("Token is Expired".equals(lastErrorMessage)) {
                    registerDevice("https://api.example/api/login/add_device_id");
                    lastErrorMessage = "";
                }
                Log.i("error000", "get eror=" + lastErrorMessage);
                return false;
            }
            Log.i("error000", "get true");
            try {
                // A "result" that is not an object, such as an empty array, yields an empty
                // resultJson and still returns true. Callers must cope with missing keys.
                resultJson = json.getJSONObject("result");
                return true;
            } catch (JSONException e) {
                e.printStackTrace();
                Log.i("error000", e.toString());
                resultJson = new JSONObject();
                "org.json.JSONException: Value [] at result of type org.json.JSONArray cannot be converted to JSONObject"
                        .equals(e.toString().trim());
                return true;
            }
        } catch (JSONException e) {
            // On this path resultJson is null and both messages are empty strings. Anything
            // reading resultJson after a false result must not dereference it.
            Log.i("JSONException01", e.toString());
            hasError = true;
            lastErrorMessage = "";
            lastErrorMessageFa = "";
            resultJson = null;
            try {
                // Only a JSON body with a capitalised "Message" key produces the error toast. A
                // body that is not JSON at all throws again here and is only logged.
                final String message = new JSONObject(response).getString("Message");
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Context context = appContext;
                        int duration = MDToast.LENGTH_SHORT;
                        MDToast toast = new MDToast(context);
                        View toastView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                                .inflate(com.valdesekamdem.library.mdtoast.R.layout.custom_toast_container, null);
                        ImageView icon = toastView.findViewById(com.valdesekamdem.library.mdtoast.R.id.icon);
                        TextView text = toastView.findViewById(com.valdesekamdem.library.mdtoast.R.id.text);
                        icon.setImageDrawable(ContextCompat.getDrawable(context, com.valdesekamdem.library.mdtoast.R.drawable.ic_error_white_24dp));
                        toastView.setBackground(context.getDrawable(com.valdesekamdem.library.mdtoast.R.drawable.custom_toast_error_background));
                        text.setText(message);
                        toast.setDuration(duration);
                        toast.setView(toastView);
                        toast.show();
                    }
                });
            } catch (JSONException e2) {
                Log.i("JSONException02", e2.toString());
                e2.printStackTrace();
            } catch (NullPointerException e2) {
                Log.i("NullPointerException", e2.toString());
                e2.printStackTrace();
            }
            return false;
        }
    }

    /**
     * The current token is sent as is. A network failure only dismisses the loading dialog, and
     * the stored phone number is kept.
     */
    public static void logout() {
        MultipartBody.Builder formData = new MultipartBody.Builder();
        formData.setType(MultipartBody.FORM);
        formData.addFormDataPart("token", MainApplication.accessToken);
        Request request = FileHelper.buildRequest("https://api.example/api/logout", "POST", formData
                .build());
        Call call=  httpClient.newCall(request);

        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                call.cancel();
                dismissLoadingDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                dismissLoadingDialog();
                String responseData = response.body().string();
                Log.i("responselog04478",responseData);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only a successful logout clears the saved number and registers the
                        // device again for a new token. Both branches show the server's
                        // message_fa, which may be empty.
                        if (parseResponse(responseData)) {
                            showToast(MainApplication.lastErrorMessageFa,Toast.LENGTH_SHORT);
                            savePreference("userPhoneNumber","");
                            userPhoneNumber = "";
                            registerDevice("https://api.example/api/login/add_device_id");

                        } else {
                            showToast(MainApplication.lastErrorMessageFa,Toast.LENGTH_SHORT);
                        }


                    }
                });
            }

        });
    }


    /**
     * The first press only warns and arms isExiting. A second press while it is still set stops
     * playback and closes the task.
     */
    public static void handleExitPress () {
        if (isExiting) {
            /*غیر فعال کردن پلیر موزیک*/
            if (MainApplication.mediaPlayer.isPlaying()) {
                MainApplication.mediaPlayer.stop();
            }

            // finishAffinity closes this activity and those below it in the task. Playback is
            // stopped first because the MediaPlayer belongs to the application and would outlive
            // the activities.
            activeActivity.finishAffinity();
            Log.i("exit000","quitApp miz man");
        } else {
            /*اعلام به کاربر برای زدن مجدد دکمه back*/

            MainApplication.showToast("\u0628\u0631\u0627\u06cc \u062e\u0631\u0648\u062c \u06cc\u06a9 \u0628\u0627\u0631 \u062f\u06cc\u06af\u0631 \u0628\u0627\u0632\u06af\u0634\u062a \u0631\u0627 \u0628\u0632\u0646\u06cc\u062f",Toast.LENGTH_LONG);
            isExiting = true;
        }

        /*مدت زمان مجاز برای زدن مجدد دکمه back*/
        int exitDelayMs = 1000;
        // A timer is posted on every press, and each one clears isExiting one second after its own
        // press. The second press therefore has to land within 1000 ms of the first. For example,
        // presses at 0 and 800 ms exit, but a press at 1200 ms only shows the toast again.
        MainApplication.mainHandler.postDelayed(new Runnable() {
            public void run() {

                isExiting = false;

            }
        }, exitDelayMs);
    }
}
