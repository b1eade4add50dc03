/*
 * Keeps a full-mode Wi-Fi lock held on the service while the shared media player plays. Each run
 * creates the lock if it is missing. If the lock is held, the run waits a second and hands off to
 * a new thread; otherwise it acquires the lock and hands off at once. The chain ends when playback
 * stops.
 */
package app.service.wakelock;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.util.Log;

import project.controller.main_app.G;
import project.controller.services.TestMusicService;

public class WifiLockRunnable implements Runnable {

    public final TestMusicService service;

    public WifiLockRunnable(TestMusicService service) {
        this.service = service;
    }

    @Override
    public void run() {
        if(service.wifiLock==null) {
            WifiManager wifiManager = (WifiManager) service.getSystemService(Context.WIFI_SERVICE);
            service.wifiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL, "mylock");
        }
        if(service.wifiLock.isHeld() && G.mediaPlayer.isPlaying()) {
            Log.i("log545400","wifiLock.isHeld");
            try {
                // An interruption during the sleep skips starting the next thread, which ends the
                // checks.
                Thread.sleep(1000);
                new Thread(new WifiLockRunnable(service)).start();
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
        }

        else if(G.mediaPlayer.isPlaying()){
            Log.e("log545400","wifiLock.notHeld");
            service.wifiLock.acquire();
            new Thread(new WifiLockRunnable(service)).start();
        }
    }
}
