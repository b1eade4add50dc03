package pl.droidsonroids.gif;

import android.os.SystemClock;

import java.util.concurrent.TimeUnit;

public class ScheduleFrameTask extends SafeRunnable {
    public ScheduleFrameTask(GifDrawable gifDrawable) {
        super(gifDrawable);
    }

    @Override
    public void doWork() {
        long renderDelay = mGifDrawable.mNativeInfoHandle.renderFrame(mGifDrawable.mBuffer);
        // A negative delay stops the animation and sets nextFrameTime to Long.MIN_VALUE.
        if (renderDelay >= 0) {
            mGifDrawable.mNextFrameRenderTime = SystemClock.uptimeMillis() + renderDelay;
            if (mGifDrawable.isVisible() && mGifDrawable.mIsRunning && !mGifDrawable.mIsRenderingTriggeredOnDraw) {
                // Any queued copy is removed before rescheduling, so at most one of this task
                // stays pending.
                mGifDrawable.mExecutor.remove(ScheduleFrameTask.this);
                mGifDrawable.mRenderTaskSchedule = mGifDrawable.mExecutor.schedule(ScheduleFrameTask.this, renderDelay, TimeUnit.MILLISECONDS);
            }
            // Listeners are notified at nextFrameTime, and only when the current frame is the last one.
            if (!mGifDrawable.mListeners.isEmpty() && mGifDrawable.mNativeInfoHandle.getCurrentFrameIndex() == mGifDrawable.mNativeInfoHandle.getNumberOfFrames() - 1) {
                mGifDrawable.mInvalidationHandler.sendEmptyMessageAtTime(getActualLoopTarget(), mGifDrawable.mNextFrameRenderTime);
            }
        } else {
            mGifDrawable.mNextFrameRenderTime = Long.MIN_VALUE;
            mGifDrawable.mIsRunning = false;
        }
        // At most one redraw message is queued at a time. Time 0 delivers it as soon as the main
        // looper gets to it.
        if (mGifDrawable.isVisible() && !mGifDrawable.mInvalidationHandler.hasMessages(-1)) {
            mGifDrawable.mInvalidationHandler.sendEmptyMessageAtTime(-1, 0L);
        }
    }

    private int getActualLoopTarget() {
        int loopTarget = mGifDrawable.mNativeInfoHandle.getCurrentLoop();
        // Steps back one loop once the target reaches the loop count
        if (loopTarget != 0 && loopTarget >= mGifDrawable.mNativeInfoHandle.getLoopCount()) {
            loopTarget--;
        }
        return loopTarget;
    }
}
