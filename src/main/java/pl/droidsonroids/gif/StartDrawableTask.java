package pl.droidsonroids.gif;

/**
 * Runs on the drawable's frame task path and only starts target while its reset() is true.
 */
public class StartDrawableTask extends SafeRunnable {
    public final GifDrawable target;

    public StartDrawableTask(GifDrawable target, GifDrawable gifDrawable) {
        super(gifDrawable);
        this.target = target;
    }

    @Override
    public void doWork() {
        // When reset() is false this task does nothing.
        if (target.mNativeInfoHandle.reset()) {
            target.start();
        }
    }
}
