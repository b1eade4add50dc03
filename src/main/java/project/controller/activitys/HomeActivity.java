/*
 * Hosts the main screen: a five-item bottom tab bar, four fragment frames, a mini player bar and a
 * banner ad. onCreate requests audio focus, schedules the banner decision, starts the settings
 * request and the Firebase instance-ID lookup, then picks the first fragment from flags in G. Only
 * after that does it bind views into fields and attach listener objects that each receive this
 * activity. Many views are static fields that PlayerFragment, the callbacks and G reach directly.
 * Each new instance overwrites them, so they name the latest instance's views. Back handling
 * branches on the exact class of G.currentFragment.
 */
package project.controller.activitys;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.IOException;

import okhttp3.Request;

import project.controller.helpers.EnhancedActivity;
import project.controller.main_app.G;

import project.controller.callbacks.FcmTokenListener;
import project.controller.callbacks.HomeActionClickListener;
import project.controller.callbacks.HomeAdListener;
import project.controller.callbacks.HomeConfigCallback;
import project.controller.callbacks.HomeFifthTabListener;
import project.controller.callbacks.HomeFirstTabListener;
import project.controller.callbacks.HomeFourthTabListener;
import project.controller.callbacks.HomeSecondTabListener;
import project.controller.callbacks.HomeThirdTabListener;
import project.controller.callbacks.NextClickListener;
import project.controller.callbacks.PlayPauseClickListener;
import project.controller.callbacks.ResetInitFlagTask;
import project.controller.callbacks.StopNotificationClickListener;

import app.cache.PermissionRequest;

import app.widget.CompleteCallback;
import app.widget.FinishCallback;
import app.widget.ProgressControl;

import app.ui.CommentsFragment;
import app.ui.HomeFragment;
import app.ui.MainFragment;
import app.ui.MusicCategoriesFragment;
import app.ui.NewsDetailFragment;
import app.ui.PlayerFragment;
import app.ui.PlayerFragment2;
import app.ui.ProfileFragment;
import app.ui.SingerFragment;
import app.ui.SingersFragment;
import app.ui.SlidesFragment;
import app.ui.SongListFragment;
import okhttp3.Call;

public class HomeActivity extends EnhancedActivity
        implements FinishCallback, ProgressControl, AudioManager.OnAudioFocusChangeListener, CompleteCallback {
    /**
     * Static views are assigned in onCreate and stay null until that point is reached in the first
     * instance.
     */
    public static ImageView playButtonImage;
    public static ImageView stopButtonImage;
    public static ImageView nextButtonImage;
    public static TextView titleText;
    public static TextView subtitleText;
    public static ImageView coverImage;
    public static ProgressBar loadingBar;
    /**
     * Set to this activity in onCreate, so code without an instance reference can call onComplete.
     */
    public static CompleteCallback messageHandler;
    public static ViewGroup libraryTabItem;
    public static ViewGroup homeTabItem;
    public static ViewGroup chartsTabItem;
    public static ViewGroup menuContainer;
    public static ViewGroup fragmentContainer;
    public static ViewGroup musicFragmentContainer;
    public static ViewGroup secondaryContainer;
    public static ViewGroup tertiaryContainer;
    public static ViewGroup playerContainer;
    /**
     * Set to this activity in onCreate, giving other code access to setPlayIcon and reset.
     */
    public static ProgressControl reloadListener;

    /**
     * Per-instance tab views used by resetMenuState, which tints one icon and shows one indicator
     * at a time.
     */
    public ImageView libraryTabIcon;
    public ImageView homeTabIcon;
    public ImageView chartsTabIcon;
    public ImageView categoriesTabIcon;
    public ImageView homeTabIndicator;
    public ImageView libraryTabIndicator;
    public ImageView chartsTabIndicator;
    public ImageView categoriesTabIndicator;
    public ImageView searchTabIndicator;
    public ImageView searchTabIcon;
    public ViewGroup searchTabItem;
    public ViewGroup categoriesTabItem;

    public AudioManager audioManager;
    public AdView bannerAdView;

    /**
     * Static and takes the activity explicitly, so callbacks holding the activity can trigger it.
     */
    public static void loadBannerAd(HomeActivity activity) {
        Log.d("StandardBanner", "add");

        AdView mAdView = activity.bannerAdView;

        AdSize defaultAdSize = AdSize.BANNER;

        Display display = activity.getWindowManager().getDefaultDisplay();

        Point outPoint = new Point();

        display.getSize(outPoint);

        float density = Resources.getSystem().getDisplayMetrics().density;

        // The width is the screen width in pixels converted to dp with the system density, and the
        // height is fixed at 30 dp. For example, 1080 px at density 3.0 gives a 360 x 30 dp
        // banner.
        mAdView.setAdSize(new AdSize((int) (outPoint.x / density), 30));

        mAdView.setAdUnitId("ca-app-pub-3940256099942544/6300978111");

        // This is the same view as activity.bannerAdView, because onCreate found it by the same
        // id. The size set above therefore applies to the view that loads here.
        final AdView finalMAdView = activity.findViewById(R.id.bannerAd);

        final AdRequest.Builder finalADrequest = new AdRequest.Builder();

        final AdRequest ADrequest = finalADrequest.build();

        finalMAdView.loadAd(ADrequest);

        // HomeAdListener is attached after loadAd is called and receives the activity.
        finalMAdView.setAdListener(new HomeAdListener(activity));
    }

    /**
     * Makes frame_container_home2 the only visible frame and hides the player bar and any volume
     * panel. It then shows a fresh PlayerFragment there, stored as G.currentFragment.
     * G.playerReopened is set, and a ResetInitFlagTask is posted to run 4000 ms later.
     */
    public static void showMusicFragment(HomeActivity activity) {
        if (PlayerFragment.volumePanel != null)

            PlayerFragment.volumePanel.setVisibility(View.GONE);

        G.currentFragment = new PlayerFragment();

        musicFragmentContainer.setVisibility(View.VISIBLE);
        fragmentContainer.setVisibility(View.GONE);
        secondaryContainer.setVisibility(View.GONE);
        tertiaryContainer.setVisibility(View.GONE);
        playerContainer.setVisibility(View.GONE);

        G.showFragmentInTab(R.id.frame_container_home2, G.currentFragment);

        G.playerReopened = true;

        G.mainHandler.postDelayed(new ResetInitFlagTask(activity), 4000);
    }

    /**
     * Works on G.activeActivity rather than this instance. It does nothing when that activity or
     * the input method service is null.
     */
    public static void hideKeyboard() {
        if (G.activeActivity != null) {
            InputMethodManager imm = (InputMethodManager)
                    G.activeActivity
                            .getSystemService(Activity.INPUT_METHOD_SERVICE);

            if (imm != null) {
                imm.hideSoftInputFromWindow(G.activeActivity.findViewById(android.R.id.content)
                        .getWindowToken(), 0);
            }
        }
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onFinish() {
        resetMenuState(libraryTabItem, libraryTabIcon, libraryTabIndicator);
        // Marks the library tab as selected and shows a new MainFragment in the first frame.
        G.showFragmentInTab(R.id.frame_container_home1, new MainFragment());
    }

    @Override
    public void onAudioFocusChange(int focus) {
        Log.i("focus01000", "2" + G.hasAudioFocus);

        // Skipped while there is no player or while G.hasAudioFocus is true. With G.resumePlayback
        // set, onCreate keeps that flag true for 200 ms, so focus events at startup are ignored.
        if (G.mediaPlayer == null || G.hasAudioFocus) {
            return;
        }

        // Focus losses are zero or negative and pause playback. A gain resumes playback only when
        // G.playRequested is set.
        if (focus <= 0) {
            G.mediaPlayer.pause();
        } else {
            Log.i("log000", "if " + G.playRequested);

            if (G.playRequested) {
                Log.i("log000", "if 2 " + G.playRequested);

                if (PlayerFragment.activeListener != null) {
                    // The button is clicked twice in a row, so its listener runs twice before
                    // playback restarts. Only the null check on PlayerFragment.activeListener
                    // guards this.
                    PlayerFragment.playPauseButton.performClick();
                    PlayerFragment.playPauseButton.performClick();
                }

                G.mediaPlayer.start();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // G.currentFragment is dereferenced, so it must be set before any back press. Classes
        // matched below are compared with ==, so subclasses do not match. An unlisted class such
        // as HomeFragment falls through every branch, and the press is ignored.
        Log.i("List_fragment000", G.currentFragment.getClass().getSimpleName());

        if (G.currentFragment.getClass() == SongListFragment.class) {
            G.showFragment(new PlayerFragment2());
        } else if (G.currentFragment.getClass() == MainFragment.class) {
            DrawerLayout drawerLayout = MainFragment.drawerLayout;
            // An open end-side drawer is closed first. Only with the drawer closed does the press
            // go to G.handleExitPress.
            if (drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.END))
                MainFragment.drawerLayout.closeDrawers();
            else
                G.handleExitPress();
        } else if (G.currentFragment.getClass() == PlayerFragment.class) {
            G.navigateBack();
        } else if (G.currentFragment.getClass() == SingerFragment.class) {
            G.navigateBack();
        } else if (G.currentFragment.getClass() == SlidesFragment.class) {
            G.navigateBack();
        } else if (G.currentFragment.getClass() == ProfileFragment.class) {
            G.navigateBack();
        } else if (G.currentFragment.getClass() == SingersFragment.class) {
            G.navigateBack();
        } else if (G.currentFragment.getClass() == CommentsFragment.class) {
            // The literal is compared first, so a null G.commentsSection opens NewsDetailFragment.
            if ("musics/".equals(G.commentsSection)) {
                G.showTab(R.id.frame_container_home2);

                // After G.showTab switches to the player frame, the stored player fragment's
                // onResume is called directly so it refreshes. It is skipped when G.playerFragment
                // is null.
                PlayerFragment playerFragment = G.playerFragment;

                if (playerFragment != null)
                    playerFragment.onResume();
            } else
                G.showFragment(new NewsDetailFragment());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        HomeActivity.messageHandler = this;

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // This activity is the focus listener. The request's result is not checked, so startup
        // continues either way.
        audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

        bannerAdView = findViewById(R.id.bannerAd);

        // Runs after 300 ms. The banner loads only when G.adStandardBanner is 1; any other value hides
        // it.
        G.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (G.adStandardBanner == 1) {
                    loadBannerAd(HomeActivity.this);
                } else {
                    bannerAdView.setVisibility(View.GONE);
                }
            }
        }, 300);

        // An exception here is only printed, and startup continues without the settings request.
        try {
            Request.Builder requestBuilder = new Request.Builder();
            // The response is handled by HomeConfigCallback. OkHttp's enqueue runs that callback
            // on a background thread, not the main thread.
            requestBuilder.url("https://music-api.example/api/app_settings");
            requestBuilder.method("GET", null);
            Request request = requestBuilder.build();

            Call call = G.httpClient.newCall(request);

            call.enqueue(new HomeConfigCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only the side effect of getInstance is used here: analytics is initialised for this
        // context.
        FirebaseAnalytics.getInstance(this);

        Task<InstanceIdResult> tokenTask = FirebaseInstanceId.getInstance().getInstanceId();

        // The listener runs on the main thread and is given this activity and a fixed tag.
        tokenTask.addOnCompleteListener(TaskExecutors.MAIN_THREAD, new FcmTokenListener(this, "FCMgetToken"));

        MusicCategoriesFragment.sharedController = this;

        HomeActivity.reloadListener = this;

        Log.i("focus01000", " s t" + G.resumePlayback);

        if (G.resumePlayback) {
            G.hasAudioFocus = true;

            // Clears the guard after 200 ms so later focus changes are handled again.
            G.mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    G.hasAudioFocus = false;
                }
            }, 200);
        }

        // CheckNetActivity sets G.isOfflineMode to true after Continue and false after a successful
        // retry. The static containers below are not yet assigned for this instance at this point.
        if (G.isOfflineMode) {
            G.showFragment(new MainFragment());
        } else {
            if (G.resumePlayback) {
                G.showFragment(new PlayerFragment());
            } else {
                G.showFragmentInTab(R.id.frame_container_home1, new HomeFragment());
            }
        }

        // Field names don't follow the view ids. searchTabItem is leftPanel, chartsTabItem is
        // searchTabItem and categoriesTabItem is rightPanel. The listener bindings below go by
        // field, so a change to either must keep them paired.
        homeTabItem = findViewById(R.id.homeTabItem);
        searchTabItem = findViewById(R.id.leftPanel);
        libraryTabItem = findViewById(R.id.musicTabItem);
        categoriesTabItem = findViewById(R.id.rightPanel);
        chartsTabItem = findViewById(R.id.searchTabItem);
        menuContainer = findViewById(R.id.tabSelectorContainer);

        fragmentContainer = findViewById(R.id.frame_container_home1);
        musicFragmentContainer = findViewById(R.id.frame_container_home2);
        secondaryContainer = findViewById(R.id.frame_container_home3);
        tertiaryContainer = findViewById(R.id.frame_container_home4);

        homeTabIcon = findViewById(R.id.iconW);
        libraryTabIcon = findViewById(R.id.iconV);
        chartsTabIcon = findViewById(R.id.iconX);
        categoriesTabIcon = findViewById(R.id.iconY);
        searchTabIcon = findViewById(R.id.culPlus);
        homeTabIndicator = findViewById(R.id.iconZ);
        libraryTabIndicator = findViewById(R.id.menuCenterBtn1);
        chartsTabIndicator = findViewById(R.id.menuCenterBtn2);
        categoriesTabIndicator = findViewById(R.id.menuCenterBtn3);
        searchTabIndicator = findViewById(R.id.menuCenterBtn4);

        playerContainer = findViewById(R.id.playerPanel);
        playButtonImage = findViewById(R.id.playPauseBtn);
        stopButtonImage = findViewById(R.id.stopBtn);
        coverImage = findViewById(R.id.coverImage);
        nextButtonImage = findViewById(R.id.nextBtn);
        titleText = findViewById(R.id.titleText);
        subtitleText = findViewById(R.id.subtitleText);
        loadingBar = findViewById(R.id.playBarProgress);

        // Each listener object gets this activity, and HomeFirstTabListener also serves
        // onComplete's reload through performClick.
        playerContainer.setOnClickListener(new HomeActionClickListener(this));
        stopButtonImage.setOnClickListener(new StopNotificationClickListener(this));
        playButtonImage.setOnClickListener(new PlayPauseClickListener(this));
        nextButtonImage.setOnClickListener(new NextClickListener(this));
        homeTabItem.setOnClickListener(new HomeFirstTabListener(this));
        searchTabItem.setOnClickListener(new HomeSecondTabListener(this));
        libraryTabItem.setOnClickListener(new HomeThirdTabListener(this));
        chartsTabItem.setOnClickListener(new HomeFourthTabListener(this));
        categoriesTabItem.setOnClickListener(new HomeFifthTabListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Releases the focus requested in onCreate.
        audioManager.abandonAudioFocus(this);

        Log.i("distroy000", "distroy");

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancels the player notification by the same id that onStop cancels.
        notificationManager.cancel(1234);
    }

    @Override
    public void onPause() {
        super.onPause();

        Log.i("distroy000", "onPause");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // The result is passed to PermissionRequest before the superclass handles it.
        PermissionRequest.onPermissionResult(requestCode, grantResults);

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        Log.i("granted0255", "on permissen");
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reads the static titleText, which belongs to the latest instance. An empty title means
        // nothing is loaded in the player bar.
        String tempTitle = HomeActivity.titleText.getText().toString();

        // With an empty title, the player bar is hidden and G.showPlayerBar is cleared.
        if (tempTitle.equals("")) {
            playerContainer.setVisibility(View.GONE);

            G.showPlayerBar = false;
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        Log.i("distroy000", "onStop");

        // G.mediaPlayer is dereferenced without the null check that onAudioFocusChange uses, so it
        // must exist whenever this activity stops. The notification stays only while playback
        // continues.
        if (!G.mediaPlayer.isPlaying()) {
            Log.i("distroy000", "if onStop");

            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(1234);
        }
    }

    @Override
    public void setPlayIcon(int resId) {
        // Updates the static play button, which belongs to the latest instance's player bar.
        playButtonImage.setImageResource(resId);
    }

    @Override
    public void reset() {
    }

    @Override
    public void onComplete() {
        Log.i("reload0255", "reload");

        // Reloads by clicking the home tab. Skipped while G.isClosingPlayer is set.
        if (!G.isClosingPlayer) {
            HomeActivity.homeTabItem.performClick();
        }
    }

    /**
     * Returns all five tabs to the unselected state. It clears backgrounds, makes every tab
     * clickable, hides the indicators and tints the icons with menuUncheck. It then marks the
     * given tab with the shadow2 background and the accent tint, makes it non-clickable so tapping
     * it again does nothing, and shows centerBtnActive. Callers pass a matching triple; onFinish,
     * for example, passes the library tab, icon and indicator.
     */
    public final void resetMenuState(ViewGroup tabItem, ImageView selectedIcon, ImageView centerBtnActive) {
        homeTabItem.setBackground(null);
        libraryTabItem.setBackground(null);
        categoriesTabItem.setBackground(null);
        chartsTabItem.setBackground(null);
        searchTabItem.setBackground(null);

        homeTabItem.setClickable(true);
        libraryTabItem.setClickable(true);
        categoriesTabItem.setClickable(true);
        chartsTabItem.setClickable(true);
        searchTabItem.setClickable(true);

        homeTabIndicator.setVisibility(View.INVISIBLE);
        chartsTabIndicator.setVisibility(View.INVISIBLE);
        searchTabIndicator.setVisibility(View.INVISIBLE);

        libraryTabIndicator.setVisibility(View.INVISIBLE);
        categoriesTabIndicator.setVisibility(View.INVISIBLE);

        homeTabIcon.setColorFilter(G.appContext.getResources().getColor(R.color.menuUncheck), PorterDuff.Mode.SRC_IN);
        chartsTabIcon.setColorFilter(G.appContext.getResources().getColor(R.color.menuUncheck), PorterDuff.Mode.SRC_IN);
        searchTabIcon.setColorFilter(G.appContext.getResources().getColor(R.color.menuUncheck), PorterDuff.Mode.SRC_IN);
        libraryTabIcon.setColorFilter(G.appContext.getResources().getColor(R.color.menuUncheck), PorterDuff.Mode.SRC_IN);
        categoriesTabIcon.setColorFilter(G.appContext.getResources().getColor(R.color.menuUncheck), PorterDuff.Mode.SRC_IN);

        centerBtnActive.setVisibility(View.VISIBLE);

        tabItem.setBackgroundResource(R.drawable.shadow2);
        tabItem.setClickable(false);
        selectedIcon.setColorFilter(G.appContext.getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_IN);
    }

    /**
     * An empty handler that does not override anything declared here.
     */
    public void onCancel() {}

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {}
}
