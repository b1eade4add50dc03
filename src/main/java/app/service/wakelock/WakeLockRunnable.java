/*
 * Keeps a partial wake lock held on the service while the shared media player plays. Each run
 * creates the lock if it is missing. If the lock is held, the run waits a second and starts a new
 * thread with a fresh runnable; otherwise it acquires the lock and starts that thread at once. The
 * chain ends once playback stops.
 */
package app.service.wakelock;

import android.content.Context;
import android.os.PowerManager;
import android.util.Log;

import project.controller.main_app.G;
import project.controller.services.TestMusicService;

public class WakeLockRunnable implements Runnable {

    public final TestMusicService service;

    public WakeLockRunnable(TestMusicService service) {
        this.service = service;
    }

    @Override
    public void run() {
        // The lock is stored on the service, so later runs reuse the same instance.
        if(service.wakeLock==null) {
            PowerManager powerManager = (PowerManager) service.getSystemService(Context.POWER_SERVICE);
            service.wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                    WakeLockRunnable.class.getName());
        }
        if(service.wakeLock.isHeld() && G.mediaPlayer.isPlaying()) {
            Log.w("log545400","wakeLock.isHeld");
            try {
                // If this sleep is interrupted, no follow-up thread starts and checking stops.
                Thread.sleep(1000);
                new Thread(new WakeLockRunnable(service)).start();
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
        }

        else if(G.mediaPlayer.isPlaying()){
            Log.e("log545400","wakeLock.notHeld");
            service.wakeLock.acquire();
            new Thread(new WakeLockRunnable(service)).start();
        }
    }
}
