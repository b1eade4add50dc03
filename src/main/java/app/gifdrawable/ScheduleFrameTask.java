package app.gifdrawable;

import android.os.SystemClock;

import java.util.concurrent.TimeUnit;

public class ScheduleFrameTask extends FrameTask {
    public ScheduleFrameTask(GifDrawable gifDrawable) {
        super(gifDrawable);
    }

    @Override
    public void execute() {
        long renderDelay = drawable.infoHandle.a(drawable.renderTime);
        // A negative delay stops the animation and sets nextFrameTime to Long.MIN_VALUE.
        if (renderDelay >= 0) {
            drawable.nextFrameTime = SystemClock.uptimeMillis() + renderDelay;
            if (drawable.isVisible() && drawable.running && !drawable.recycled) {
                // Any queued copy is removed before rescheduling, so at most one of this task
                // stays pending.
                drawable.executor.remove(ScheduleFrameTask.this);
                drawable.scheduledFuture = drawable.executor.schedule(ScheduleFrameTask.this, renderDelay, TimeUnit.MILLISECONDS);
            }
            // Listeners are notified at nextFrameTime, and only when infoHandle.a() equals
            // infoHandle.h() - 1.
            if (!drawable.listeners.isEmpty() && drawable.infoHandle.a() == drawable.infoHandle.h() - 1) {
                drawable.frameHandler.sendEmptyMessageAtTime(getActualLoopTarget(), drawable.nextFrameTime);
            }
        } else {
            drawable.nextFrameTime = Long.MIN_VALUE;
            drawable.running = false;
        }
        // At most one redraw message is queued at a time. Time 0 delivers it as soon as the main
        // looper gets to it.
        if (drawable.isVisible() && !drawable.frameHandler.hasMessages(-1)) {
            drawable.frameHandler.sendEmptyMessageAtTime(-1, 0L);
        }
    }

    private int getActualLoopTarget() {
        int loopTarget = drawable.infoHandle.b();
        // Steps back one frame once the target reaches infoHandle.f()
        if (loopTarget != 0 && loopTarget >= drawable.infoHandle.f()) {
            loopTarget--;
        }
        return loopTarget;
    }
}
