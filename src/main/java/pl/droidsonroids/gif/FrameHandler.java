package pl.droidsonroids.gif;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Bound to the main looper, so redraws and listener callbacks run on the UI thread. The drawable
 * is held weakly, so queued messages don't keep it alive.
 */
public class FrameHandler extends Handler {
    public final WeakReference<GifDrawable> drawableRef;

    public FrameHandler(GifDrawable gifDrawable) {
        super(Looper.getMainLooper());
        drawableRef = new WeakReference<>(gifDrawable);
    }

    @Override
    public void handleMessage(Message msg) {
        GifDrawable gifDrawable = drawableRef.get();
        if (null == gifDrawable) {
            return;
        }

        // what == -1 means redraw. Any other value is passed unchanged to every listener.
        if (msg.what == -1) {
            gifDrawable.invalidateSelf();
        } else {
            for (AnimationListener listener : gifDrawable.mListeners) {
                listener.onAnimationCompleted(msg.what);
            }
        }
    }
}
