package app.cache;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Delivers AppLifecycle's delayed "went to the background" message on the main looper.
 */
public class ForegroundHandler extends Handler {
    public static final int BACKGROUND = 1;
    public static final long DELAY_MS = 700;

    public ForegroundHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == BACKGROUND) {
            AppLifecycle.enterBackground();
        }
    }
}
