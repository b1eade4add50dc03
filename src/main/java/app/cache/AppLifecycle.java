package app.cache;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Tells whether the app is in the foreground: it is while at least one of its activities is
 * started. Going to the background is reported through the handler a moment after the last
 * activity stops, so a switch between two activities does not count.
 */
public class AppLifecycle {

    /** Told when the app comes to the foreground and when it leaves it. */
    public interface Listener {
        default void onForeground() {
        }

        default void onBackground() {
        }
    }

    public static Listener listener;
    public static ForegroundHandler handler;
    public static boolean isForeground;
    static int startedActivities;

    static void enterBackground() {
        if (isForeground && startedActivities == 0) {
            isForeground = false;
            if (listener != null) {
                listener.onBackground();
            }
        }
    }

    public static class ActivityCallbacks implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityStarted(Activity activity) {
            startedActivities++;
            if (handler != null) {
                handler.removeMessages(ForegroundHandler.BACKGROUND);
            }
            if (!isForeground) {
                isForeground = true;
                if (listener != null) {
                    listener.onForeground();
                }
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (startedActivities > 0) {
                startedActivities--;
            }
            if (startedActivities == 0 && handler != null) {
                handler.sendEmptyMessageDelayed(ForegroundHandler.BACKGROUND, ForegroundHandler.DELAY_MS);
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
