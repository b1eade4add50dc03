/*
 * Runs the music player's foreground notification and keeps the CPU and Wi-Fi awake while
 * G.mediaPlayer plays. onCreate builds two RemoteViews layouts and wires their buttons to
 * PendingIntents that send action strings back to this same service. It then posts the
 * notification under id 1234 with startForeground. onStartCommand turns each action into a click
 * on one of PlayerFragment's static buttons, a timed G.resumePlayback flag, or a full stop that
 * removes the player fragment and stops G.mediaPlayer. Through ProgressControl, other code calls
 * reset and setPlayIcon to refresh the notification, and setPlayIcon also restarts the
 * lock-keeping threads.
 */
package project.controller.notifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import android.util.Log;
import android.util.TypedValue;
import android.widget.RemoteViews;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.core.app.NotificationCompat;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import project.controller.activitys.HomeActivity;
import project.controller.helpers.OnClearFromRecentService;
import project.controller.R;
import project.controller.main_app.G;

import app.widget.ProgressControl;
import app.ui.PlayerFragment;
import app.service.focus.FocusGainedRunnable;
import app.service.focus.FocusLostRunnable;
import app.util.FileHelper;

public class NotificationService extends Service implements ProgressControl {

    /**
     * The two layouts are edited in step. RemoteViews changes appear only after the notification
     * is posted again through notify or startForeground.
     */
    public RemoteViews bigContentView;
    public RemoteViews smallContentView;
    public NotificationManager notificationManager;
    public NotificationCompat.Builder notificationBuilder;
    /**
     * Set to true after a previous or next action; nothing in this class sets it back to false.
     */
    public boolean skipPending = false;
    /**
     * This class assigns it in onStartCommand, before the action is handled.
     */
    public static ProgressControl instance;
    /**
     * Both locks are created lazily by the keep threads and then reused by later chains.
     */
    public WifiManager.WifiLock wifiLock;
    public PowerManager.WakeLock wakeLock;


    /**
     * Each call starts a new thread. While the lock is held and playback continues, the thread
     * sleeps 1 s and calls this method again, so the check repeats each second. When playback
     * stops, the lock is released and the chain ends. onCreate and every setPlayIcon start another
     * chain, so several can run at once. G.mediaPlayer must be non-null whenever a chain runs.
     */
    public final void keepWakeLock() {
        // A new thread is used so the 1 s sleep never blocks the caller, which is the main thread
        // when onCreate calls this.
        Thread t = new Thread(new Runnable() {
            public void run() {
                if (wakeLock == null) {
                    PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
                    // PARTIAL_WAKE_LOCK keeps the CPU running while the screen may turn off. The
                    // tag is the name of this anonymous Runnable class, because getClass resolves
                    // to it here.
                    wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getName());
                }

                if (wakeLock.isHeld() && G.mediaPlayer.isPlaying()) {
                    Log.w("log545400", "wakeLock.isHeld");

                    try {
                        Thread.sleep(1000);
                        keepWakeLock();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } else {
                    if (G.mediaPlayer.isPlaying()) {

                        Log.e("log545400", "wakeLock.notHeld");
                        // The lock is acquired without a timeout, so it stays held until a chain
                        // sees that playback has stopped and releases it.
                        wakeLock.acquire();
                        // Recursing right after acquiring lands in the held branch, which then
                        // polls once a second.
                        keepWakeLock();
                    }else {
                        if (wakeLock != null && wakeLock.isHeld()) {
                            wakeLock.release();
                        }
                    }
                }
            }
        });
        t.start();
    }

    /**
     * Uses the same polling chain as keepWakeLock, applied to a Wi-Fi lock. Each call starts a
     * thread that holds the lock while G.mediaPlayer plays, rechecks every second, and releases
     * the lock once playback stops.
     */
    public final void keepWifiLock() {
        Thread t = new Thread(new Runnable() {
            public void run() {

                if (wifiLock == null) {
                    // WIFI_MODE_FULL keeps the Wi-Fi radio active while the lock is held.
                    int wifiLockMode = WifiManager.WIFI_MODE_FULL;
                    WifiManager wifii = (WifiManager) getSystemService(WIFI_SERVICE);
                    wifiLock = wifii.createWifiLock(wifiLockMode, "mylock");
                }

                if (wifiLock.isHeld() && G.mediaPlayer.isPlaying()) {
                    Log.i("log545400", "wifiLock.isHeld");

                    try {
                        Thread.sleep(1000);
                        keepWifiLock();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } else {
                    if (G.mediaPlayer.isPlaying()) {
                        Log.e("log545400", "wifiLock.notHeld");
                        wifiLock.acquire();
                        keepWifiLock();
                    }else {
                        if (wifiLock != null && wifiLock.isHeld()) {
                            wifiLock.release();
                        }
                    }
                }
            }
        });
        t.start();
    }

    /**
     * Does nothing when G.currentTrack is null. Text and the play-button image are set on both
     * layouts at once. The cover loads asynchronously and is applied only when it arrives.
     */
    public final void updateNotificationContent() {

        if (G.currentTrack != null) {

            smallContentView.setTextViewText(R.id.txtSBTrackName, G.currentTrack.name);
            smallContentView.setTextViewText(R.id.txtSBArtistName, G.currentTrack.singerName);
            bigContentView.setTextViewText(R.id.txtSBTrackName, G.currentTrack.name);
            bigContentView.setTextViewText(R.id.txtSBArtistName, G.currentTrack.singerName);
            // The pause image is always shown here, whatever the player's state.
            bigContentView.setImageViewResource(R.id.imgbSBPlay, R.drawable.notification_pause);
            smallContentView.setImageViewResource(R.id.imgbSBPlay, R.drawable.notification_pause);

            // Loads the cover image as a 130dp bitmap request
            RequestManager requestManager = Glide.with(this);
            RequestBuilder<Bitmap> bitmapRequest = requestManager.asBitmap();
            bitmapRequest = bitmapRequest.load(G.currentTrack.imageUrl);
            // Both sides are converted from dp to pixels; at a display density of 3.0 this gives
            // 390 by 390 px.
            RequestBuilder<Bitmap> bit = bitmapRequest.override(
                    (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 130, getResources().getDisplayMetrics()),
                    (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 130, getResources().getDisplayMetrics()));

            // The target reads the notificationBuilder field when the bitmap arrives, so it posts
            // whichever builder is assigned at that moment.
            CustomTarget<Bitmap> target = new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    Bitmap bitmap = resource;
                    if (bitmap != null) {
                        Log.i("TAG002", "run");

                        smallContentView.setImageViewBitmap(R.id.imgSBAlbumArt, bitmap);
                        bigContentView.setImageViewBitmap(R.id.imgSBAlbumArt, bitmap);
                        // startForeground with the same id 1234 posts the notification again, so
                        // the new cover shows.
                        startForeground(1234, notificationBuilder.build());
                    }
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {

                }
            };
            bit.into(target);
        }
    }

    /**
     * Text changes appear at once through notify, while the cover appears later, when its load
     * completes.
     */
    public final void updateNotification() {
        Log.i("TAG002", "updateNotification");
        updateNotificationContent();
        notificationManager.notify(1234, notificationBuilder.build());
    }

    @Override
    public void reset() {

        updateNotification();
        // The catch covers a null G.currentTrack or null layouts. Texts set here show only on
        // the next post.
        try {

            Log.i("log9889", "change data");
            smallContentView.setTextViewText(R.id.txtSBTrackName, G.currentTrack.name);
            smallContentView.setTextViewText(R.id.txtSBArtistName, G.currentTrack.singerName);
            bigContentView.setTextViewText(R.id.txtSBTrackName, G.currentTrack.name);
            bigContentView.setTextViewText(R.id.txtSBArtistName, G.currentTrack.singerName);
            Log.i("Next0002", "if " + skipPending);
            Log.i("log0888", "nextClisked");
        }catch (NullPointerException ex) {
            ex.printStackTrace();

        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        G.isMusicPlaying = true;



        // This builder is replaced by a new one before startForeground, so only settings made on
        // the later builder reach the posted notification.
        notificationBuilder = new NotificationCompat.Builder(this, "channel_id01");

        // Channels exist only from Android O on. The channel id must match the builder's
        // channel_id01, and low importance with no sound keeps track changes silent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel notificationChannel = new NotificationChannel("channel_id01", "My Notification", importance);
            notificationChannel.setDescription("My notification description");
            notificationChannel.setSound(null, null);
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        // Assigned again outside the version check so that older devices also get the manager.
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // If nothing is playing yet, both chains stop at once. setPlayIcon starts them again.
        keepWifiLock();
        keepWakeLock();
        bigContentView = new RemoteViews(getPackageName(), R.layout.notification_player_big);
        smallContentView = new RemoteViews(getPackageName(), R.layout.notification_player_small);

        // Runs before the click intents and the final builder are set up; only the two layouts
        // must exist at this point.
        updateNotificationContent();


        // Both runnables run on the main handler after onCreate returns, the second about 300 ms
        // after the first.
        G.mainHandler.postDelayed(new FocusGainedRunnable(NotificationService.this), 0);

        Intent startActivityIntent = new Intent(this, HomeActivity.class);
        startActivityIntent.setAction("com.marothiatechs.customnotification.action.init");  //A string containing the action name
        startActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        G.mainHandler.postDelayed(new FocusLostRunnable(NotificationService.this), 300);



        // Every PendingIntent uses request code 0, but their actions differ, so the system keeps
        // them as separate intents instead of reusing one.
        PendingIntent contentIntent =
                PendingIntent.getActivity(this, 0, startActivityIntent, 0);

        Intent previousIntent = new Intent(this, NotificationService.class);
        previousIntent.setAction("com.marothiatechs.customnotification.action.prev");
        PendingIntent ppreviousIntent = PendingIntent.getService(this, 0,
                previousIntent, 0);

        Intent playIntent = new Intent(this, NotificationService.class);
        playIntent.setAction("com.marothiatechs.customnotification.action.play");
        PendingIntent pplayIntent = PendingIntent.getService(this, 0,
                playIntent, 0);

        Intent nextIntent = new Intent(this, NotificationService.class);
        nextIntent.setAction("com.marothiatechs.customnotification.action.next");
        PendingIntent pnextIntent = PendingIntent.getService(this, 0,
                nextIntent, 0);


        Intent closeIntent = new Intent(this, NotificationService.class);
        closeIntent.setAction("com.marothiatechs.customnotification.action.stopforeground");
        PendingIntent pcloseIntent = PendingIntent.getService(this, 0,
                closeIntent, 0);

        G.handlingNotificationAction = false;
        // Tapping the notification body starts HomeActivity in a fresh task; the buttons below
        // send their actions to this service's onStartCommand.
        bigContentView.setOnClickPendingIntent(R.id.lytStatusbarRoot, contentIntent);
        smallContentView.setOnClickPendingIntent(R.id.lytStatusbarRoot, contentIntent);

        bigContentView.setOnClickPendingIntent(R.id.imgbSBPlay, pplayIntent);
        smallContentView.setOnClickPendingIntent(R.id.imgbSBPlay, pplayIntent);

        bigContentView.setOnClickPendingIntent(R.id.imgbSBNext, pnextIntent);
        smallContentView.setOnClickPendingIntent(R.id.imgbSBNext, pnextIntent);

        bigContentView.setOnClickPendingIntent(R.id.imgbSBPrive, ppreviousIntent);
        smallContentView.setOnClickPendingIntent(R.id.imgbSBPrive, ppreviousIntent);

        bigContentView.setOnClickPendingIntent(R.id.imgbSBCollapse, pcloseIntent);
        smallContentView.setOnClickPendingIntent(R.id.imgbSBCollapse, pcloseIntent);

        notificationBuilder = new NotificationCompat.Builder(this, "channel_id01");
        String START_FOREGROUND = getResources().getString(R.string.player_notification_label);
        FileHelper.logInt("SDK_INT", Build.VERSION.SDK_INT, "NotificationService00");

        notificationBuilder.setSmallIcon(R.drawable.notification_icon);

        notificationBuilder.setAutoCancel(false);

        notificationBuilder.setOngoing(true);

        notificationBuilder.setContentIntent(contentIntent);

        // The collapsed view shows the layout held in bigContentView, and the expanded view, set
        // below, shows the one in smallContentView.
        notificationBuilder.setContent(bigContentView);
        notificationBuilder.setDefaults(64);
        notificationBuilder.setShowWhen(true);
        notificationBuilder.setCategory("service");
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
        // Only the later setPriority call takes effect, so the priority is HIGH; setCategory is
        // also called twice with the same value.
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
        notificationBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        notificationBuilder.setCategory("service");
        notificationBuilder.setCustomBigContentView(smallContentView);

        // Id 1234 is shared by every notify, startForeground and cancel in this service and by
        // OnClearFromRecentService, so they all act on this one notification.
        startForeground(1234,notificationBuilder.build());
        // Starting that service lets its onTaskRemoved cancel this notification when the app's
        // task is swiped away.
        startService(new Intent(this, OnClearFromRecentService.class));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared here as it is in onCreate, so no action is marked as in progress once the
        // service is gone.
        G.handlingNotificationAction = false;
        Log.i("NotificationService00", "om distroy servie");
    }

    @Override
    public void onStart(Intent intent, int startid) {
        super.onStart(intent, startid);
        if (!G.firstLaunch) {

        }
    }

    /**
     * Every command sets G.handlingNotificationAction to true and stores this service in instance
     * before dispatching on the action string. Under START_STICKY the system may restart the
     * service with a null intent. That, or an intent with no action, throws a NullPointerException
     * that the outer catch absorbs, and so does any null static button.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (!G.firstLaunch) {

        }
        try {
            Log.i("NotificationService00", intent.getAction().toString());
            G.handlingNotificationAction = true;
            instance = this;
            if (intent.getAction().equals("com.marothiatechs.customnotification.action.startforeground")) {
                //do nothing
            }else if (intent.getAction().equals("com.marothiatechs.customnotification.action.prev")) {
                // If PlayerFragment's static buttons are null, the exception is caught and
                // skipPending stays unchanged.
                G.clickView(null);
                PlayerFragment.previousButton.performClick();
                skipPending = true;
                Log.i("NotificationService00", "Clicked Previous");
            } else if (intent.getAction().equals("com.marothiatechs.customnotification.action.init")) {
                Log.i("NotificationService00", "STARTFOREGROUND");
                // Example: an init command sets G.resumePlayback to true, and the posted runnable
                // sets it back to false 15000 ms later, so the flag stays true for about 15 s.
                G.resumePlayback = true;

                G.mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        G.resumePlayback = false;
                    }
                }, 15000);


            } else if (intent.getAction().equals("com.marothiatechs.customnotification.action.play")) {


                // Play and pause share one button, so this single click toggles whichever state
                // the player is in.
                PlayerFragment.playPauseButton.performClick();

                Log.i("NotificationService00", "Clicked Play");

            } else if (intent.getAction().equals("com.marothiatechs.customnotification.action.next")) {
                G.clickView(null);
                PlayerFragment.nextButton.performClick();
                skipPending = true;
                Log.i("Next000", " " + skipPending);
                Log.i("NotificationService00", "Clicked Next");

            } else if (intent.getAction().equals("com.marothiatechs.customnotification.action.stopforeground")) {
                // Passing true removes the notification as well as leaving the foreground state.
                stopForeground(true);

                // Looks up whatever fragment sits in frame_container_home2 of G.activeActivity,
                // the activity that was created or resumed last, and also stores that activity's
                // fragment manager in G.fragmentManager.
                Fragment currentFragment = G.activeActivity.getSupportFragmentManager().findFragmentById(R.id.frame_container_home2);

                FragmentManager fragmentManager = G.fragmentManager = G.activeActivity.getSupportFragmentManager();

                // Removes the player fragment in a new transaction and commits it
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.remove(currentFragment);
                // commitAllowingStateLoss lets the removal go through even after the activity has
                // saved its state, as it does while it is in the background.
                fragmentTransaction.commitAllowingStateLoss();

                // G.isMusicPlaying is set to true in onCreate and to false here, so these stop
                // steps run at most once per service creation unless other code sets it again.
                if (G.isMusicPlaying) {

                    G.isMusicPlaying = false;
                    if (HomeActivity.messageHandler != null) {
                        Log.e("reload0255", "reload");
                        HomeActivity.messageHandler.onComplete();
                    }
                    G.showPlayerBar = false;
                    Log.i("NotificationService00", "Received Stop Foreground Intent");
                    if (G.mediaPlayer != null) {
                        G.mediaPlayer.stop();
                    }
                    notificationManager.cancel(1234);
                    try {
                        // A null stopButtonImage is caught here, so the stop steps above still
                        // stand.
                        HomeActivity.stopButtonImage.performClick();
                    } catch (NullPointerException ex) {
                        ex.printStackTrace();
                    }

                }


            }
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        }

        // START_STICKY asks the system to recreate the service after it is killed, which is where
        // the null-intent case above comes from.
        return START_STICKY;
    }

    /**
     * Each call starts two new lock chains before updating the icon, so every icon change while
     * playing rechecks both locks. The icon is set on both layouts and the notification is posted
     * again; null layouts or a null manager throw a NullPointerException, which is caught.
     */
    @Override
    public void setPlayIcon(int playIcon) {
        keepWifiLock();
        keepWakeLock();
        try {

            smallContentView.setImageViewResource(R.id.imgbSBPlay, playIcon);
            bigContentView.setImageViewResource(R.id.imgbSBPlay, playIcon);
            notificationManager.notify(1234, notificationBuilder.build());
            Log.i("log9889", "play click " + playIcon);
        }catch (NullPointerException ex) {
            ex.printStackTrace();
        }

    }
}
