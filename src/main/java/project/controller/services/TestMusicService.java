/*
 * Foreground service that plays a small rotation of tracks. For each track it first tries a local
 * file named by the track index under G.externalStoragePath/HH, then falls back to streaming the
 * matching entry of musicPaths from baseUrl. onCreate sets up the player, its listeners, the Wi-Fi
 * and CPU locks, a logcat capture process and the foreground notification. Each start request
 * reloads the current track, and completion moves to the next one with wraparound. onDestroy
 * releases the locks, the player and the logcat process.
 */
package project.controller.services;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import android.util.Log;

import project.controller.activitys.HomeActivity;
import com.example.hamahang.R;

import java.io.File;
import java.io.IOException;

import project.controller.main_app.ApiHostInterceptor;
import project.controller.main_app.G;

import app.cache.AlarmReceiver;
import app.service.wakelock.WakeLockRunnable;
import app.service.wakelock.WifiLockRunnable;

import app.util.FileHelper;

public class TestMusicService extends Service {
    /**
     * Created in onCreate and released in onDestroy; every track change goes through reset,
     * setDataSource and prepare on this one instance.
     */
    public MediaPlayer mediaPlayer;
    public PowerManager.WakeLock wakeLock;
    public WifiManager.WifiLock wifiLock;
    /**
     * Index into musicPaths and also the local file name, so index 1 looks for HH/1.mp3 before
     * streaming musicPaths[1].
     */
    public int currentIndex=0;
    public String baseUrl=ApiHostInterceptor.url("https://music.example/");
    /**
     * Relative paths appended to baseUrl for the online fallback; their count sets where the
     * rotation wraps.
     */
    public String [] musicPaths={"nbUpload/musics/files/sample-track-1-128.mp3","nbUpload/musics/files/sample-track-2-128.mp3"};
    public AlarmReceiver alarmReceiver ;
    /**
     * The notification passed to startForeground; kept as a field once built.
     */
    public Notification notification;
    /** The logcat process that onCreate starts; onDestroy ends it. */
    public Process logcatProcess;

    public TestMusicService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        //        **********get log*******
        Log.w("before","Logcat save");
        // Path built from the external storage root and the HH subpath, then created with mkdir.
        File folder = new File(FileHelper.joinPath(new StringBuilder(), G.externalStoragePath, "/HH/Logging.txt"));
        folder.mkdir();
        try {
            Runtime.getRuntime().exec("logcat -d");
            // Starts a logcat process that keeps writing to Logging.txt until the service is
            // destroyed; any failure here is only logged, and the service setup carries on.
            Process process1 = Runtime.getRuntime().exec("logcat -f "+G.externalStoragePath+"/Logging.txt");
            logcatProcess = process1;
            Log.i("log5454","sucsses");
            // Process.isAlive exists only from API 26, hence the version guard.
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
                if(process1.isAlive()){
                    Log.e("log5454","process.isAlive");
                }
            }
        } catch (Exception e) {
            Log.e("log5454",e.toString());
            e.printStackTrace();
        }
        // The receiver is only instantiated here; the alarm below addresses AlarmReceiver by
        // class.
        alarmReceiver = new AlarmReceiver();
        mediaPlayer=new MediaPlayer();
        mediaPlayer.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // Returning false leaves the error unhandled, so MediaPlayer then calls the completion
        // listener, which moves on to the next track.
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Log.e("log5454","error"+what+extra);
                return false;
            }
        });

        // start is called only from this listener, so playback begins once a prepared source
        // reports ready.
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
                // schedule an immediate broadcast to the alarm receiver
                Context context = getApplicationContext();
                AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                PendingIntent alarmIntent = PendingIntent.getBroadcast(context, 0,
                        new Intent(context, AlarmReceiver.class), 0);
                // RTC_WAKEUP at the current time makes the alarm due at once, even if the device
                // is asleep.
                alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), alarmIntent);
                // The held checks keep a second prepare from acquiring the same lock again.
                if (wifiLock != null && !wifiLock.isHeld()) {
                    wifiLock.acquire();
                }

                if (wakeLock != null && !wakeLock.isHeld()) {
                    wakeLock.acquire();
                }
                mediaPlayer.start();
                Log.i("log5454","setOnPreparedListener");
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // With two paths the index goes 0 to 1, then 1 wraps back to 0.
                if(currentIndex<musicPaths.length-1){
                    currentIndex++;
                }else currentIndex=0;
                // reset returns the player to its idle state, the only state where setDataSource
                // is allowed.
                mediaPlayer.reset();
                mediaPlayer.setWakeMode(TestMusicService.this, PowerManager.PARTIAL_WAKE_LOCK);
                try {
                    mediaPlayer.setDataSource(TestMusicService.this,Uri.parse(G.externalStoragePath + "/HH/" + currentIndex + ".mp3"));
                    mediaPlayer.prepare();
                    Log.i("log5454","offline:"+G.externalStoragePath + "/HH/" + currentIndex + ".mp3");
                } catch (IOException e) {
                    e.printStackTrace();
                    try {
                        mediaPlayer.reset();
                        mediaPlayer.setWakeMode(TestMusicService.this, PowerManager.PARTIAL_WAKE_LOCK);
                        // Streaming fallback for the same index, used only when the local file
                        // fails.
                        mediaPlayer.setDataSource(TestMusicService.this,Uri.parse(baseUrl + musicPaths[currentIndex]));
                        mediaPlayer.prepare();
                        Log.i("log5454","online:"+baseUrl + musicPaths[currentIndex]);
                    } catch (IOException ev) {
                        Log.e("log5454",ev.toString());
                        e.printStackTrace();
                    }

                }
            }
        });
        // Both locks are created here but acquired only once a track is prepared.
        WifiManager wifiManager = (WifiManager)getSystemService(Context.WIFI_SERVICE);
        wifiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL, "mylock");
        PowerManager powerManager=(PowerManager)getSystemService(POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, TestMusicService.class.getName());
        String CHANNEL_ID="222";
        // Notification channels exist only from API 26; the channel's sound is cleared so its
        // notifications play no sound.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = "My Notification";
            String description = "My notification description";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, importance);
            mChannel.setDescription(description);
            mChannel.setSound(null, null);
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(mChannel);
        }

        // Tapping the notification opens HomeActivity.
        Intent notificationIntent = new Intent(this, HomeActivity.class);
        PendingIntent pendingIntent=PendingIntent.getActivity(this, 0,
                notificationIntent, 0);
        notification=null;
        // Here, the Intent is the one used to result in our Activity page
        // appearing.
        // Below API 26 the builder takes no channel.
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(this,CHANNEL_ID) : new Notification.Builder(this);
        notification = builder
                    .setContentTitle(getText(R.string.notif_title))
                    .setContentText(getText(R.string.notif_text))
                    .setSmallIcon(R.drawable.app_logo)
                    .setContentIntent(pendingIntent)
                    .setTicker(getText(R.string.app_name))
                    .build();
        // Start foreground service.
        startForeground(55, notification);
    }


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each lock is released only if it exists and is held.
        if(wifiLock!=null){
            if(wifiLock.isHeld())wifiLock.release();
        }
        if(wakeLock!=null){
            if(wakeLock.isHeld())wakeLock.release();
        }
        // The player is released after the locks; it must not be used after this.
        mediaPlayer.release();
        // Ends the logcat capture started in onCreate, when that start succeeded.
        if(logcatProcess!=null)logcatProcess.destroy();
        // true also removes the foreground notification.
        stopForeground(true);

    }
    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        Log.i("log5454","onstart");
        // Runs on every start request, reloading the current index from the idle state.
        mediaPlayer.reset();
        mediaPlayer.setWakeMode(TestMusicService.this, PowerManager.PARTIAL_WAKE_LOCK);
        try {
            // Local file first; any IOException falls through to the streaming attempt.
            mediaPlayer.setDataSource(TestMusicService.this, Uri.parse(G.externalStoragePath + "/HH/" + currentIndex + ".mp3"));
            mediaPlayer.prepare();
            Log.i("log5454", "offline:" + G.externalStoragePath + "/HH/" + currentIndex + ".mp3");
        } catch (IOException e) {
            e.printStackTrace();
            try {
                mediaPlayer.reset();
                mediaPlayer.setWakeMode(TestMusicService.this, PowerManager.PARTIAL_WAKE_LOCK);
                mediaPlayer.setDataSource(TestMusicService.this, Uri.parse(baseUrl + musicPaths[currentIndex]));
                mediaPlayer.prepare();
                Log.i("log5454", "online:" + baseUrl + musicPaths[currentIndex]);
            } catch (IOException ve) {
                Log.e("log5454", ve.toString());
                e.printStackTrace();
            }
        }
        // Each runnable gets this service and runs on its own new thread on every start.
        new Thread(new WakeLockRunnable(this)).start();
        new Thread(new WifiLockRunnable(this)).start();
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Service's default implementation calls onStart, which is how each start request reaches
        // the loading code above.
        return super.onStartCommand(intent, flags, startId);
    }
}
