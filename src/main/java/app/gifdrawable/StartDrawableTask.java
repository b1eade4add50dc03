package app.gifdrawable;

/**
 * Runs on the drawable's frame task path and only starts target while target.infoHandle.o() is
 * true.
 */
public class StartDrawableTask extends FrameTask {
    public final GifDrawable target;

    public StartDrawableTask(GifDrawable target, GifDrawable gifDrawable) {
        super(gifDrawable);
        this.target = target;
    }

    @Override
    public void execute() {
        // When infoHandle.o() is false this task does nothing.
        if (target.infoHandle.o()) {
            target.start();
        }
    }
}
