package app.ui;

import android.graphics.Rect;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;

import app.widget.RefreshControl;

/**
 * Observes the root view via {@link ViewTreeObserver} and reports keyboard
 * open/close events to the attached {@link RefreshControl} listener.
 */
public class KeyboardLayoutWatcher implements ViewTreeObserver.OnGlobalLayoutListener {

    /** Cached open/closed flag so we only notify on state transitions. */
    public boolean keyboardOpen;
    public final View contentView;
    public final RefreshControl keyboardListener;
    /**
     * Threshold in dp, converted to pixels on every layout pass, by which the
     * visible-frame height must fall short of the root view height to count as "keyboard open".
     */
    public final int keyboardThresholdDp;
    public final Rect visibleFrame;

    /**
     * @param fragment the owning fragment (unused).
     * @param view     the content view whose visible frame is measured.
     * @param listener notified with the new state whenever the keyboard opens or closes.
     */
    public KeyboardLayoutWatcher(SearchFragment fragment, View view, RefreshControl listener) {
        this.contentView = view;
        this.keyboardListener = listener;
        this.keyboardThresholdDp = 100 + 48;
        this.visibleFrame = new Rect();
    }

    @Override
    public void onGlobalLayout() {
        // The dp threshold is converted with the current display metrics on every pass. For
        // example, 148 dp becomes 444 px at density 3.0.
        int keyboardThresholdPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                this.keyboardThresholdDp, this.contentView.getResources().getDisplayMetrics());
        this.contentView.getWindowVisibleDisplayFrame(this.visibleFrame);
        // This is the root height not covered by the visible frame. For example, a 2000 px root
        // with a visible frame from 0 to 1400 gives 600 px.
        int invisibleHeight = this.contentView.getRootView().getHeight() - (this.visibleFrame.bottom - this.visibleFrame.top);
        boolean isOpen = invisibleHeight >= keyboardThresholdPx;
        if (isOpen == this.keyboardOpen) {
            // State unchanged — skip notification to avoid spurious listener churn.
            Log.i("Keyboard state", "Ignoring global layout change...");
            return;
        }
        // The state is recorded before notifying. Because keyboardOpen starts false, a first
        // layout with the keyboard closed sends nothing.
        this.keyboardOpen = isOpen;
        this.keyboardListener.setKeyboardOpen(isOpen);
    }
}
