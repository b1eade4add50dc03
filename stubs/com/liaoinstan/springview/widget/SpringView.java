/*
 * Stand-in for SpringView (com.liaoinstan.springview), a pull-to-refresh container that no
 * registry serves; written from this app's calls. Pulling the content down from its top runs the
 * listener's onRefresh, pulling it up from its end runs onLoadmore, and onFinishFreshAndLoad puts
 * the content back. A plain FrameLayout, so it inflates and runs under Robolectric.
 */
package com.liaoinstan.springview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SpringView extends FrameLayout {

    public interface OnFreshListener {
        void onRefresh();

        void onLoadmore();
    }

    private OnFreshListener listener;
    private boolean enableHeader = true;
    private boolean enableFooter = true;
    private boolean hasFooter = true;
    private final int touchSlop;
    private final int trigger;
    private float downY;
    private float pull;
    private boolean dragging;
    private boolean busy;

    public SpringView(Context context) {
        this(context, null);
    }

    public SpringView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        trigger = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    public void setListener(OnFreshListener listener) {
        this.listener = listener;
    }

    public void setEnableHeader(boolean enable) {
        enableHeader = enable;
    }

    public void setEnableFooter(boolean enable) {
        enableFooter = enable;
    }

    /** With no footer (null) pulling up loads nothing more. */
    public void setFooter(View footer) {
        hasFooter = footer != null;
    }

    /** Ends a refresh or load-more: the content springs back. */
    public void onFinishFreshAndLoad() {
        busy = false;
        dragging = false;
        pull = 0;
        View content = content();
        if (content != null) {
            content.animate().translationY(0).setDuration(200).start();
        }
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private boolean canPullDown() {
        View content = content();
        return enableHeader && content != null && !content.canScrollVertically(-1);
    }

    private boolean canPullUp() {
        View content = content();
        return enableFooter && hasFooter && content != null && !content.canScrollVertically(1);
    }

    /** A pull starts once the finger has moved past the touch slop towards an open end. */
    private boolean pulls(float dy) {
        return (dy > touchSlop && canPullDown()) || (dy < -touchSlop && canPullUp());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (busy) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && pulls(ev.getY() - downY)) {
            dragging = true;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (busy) {
            return super.onTouchEvent(ev);
        }
        View content = content();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Content that takes no touches of its own can still be pulled.
                downY = ev.getY();
                return canPullDown() || canPullUp();
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (!dragging) {
                    dragging = pulls(dy);
                }
                if (dragging) {
                    // The content follows the finger at half speed, towards the end it was pulled from.
                    pull = (dy > 0 && canPullDown()) || (dy < 0 && canPullUp()) ? dy / 2 : 0;
                    content.setTranslationY(pull);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) {
                    return false;
                }
                dragging = false;
                if (pull >= trigger && listener != null) {
                    busy = true;
                    content.setTranslationY(trigger);
                    listener.onRefresh();
                } else if (pull <= -trigger && listener != null) {
                    busy = true;
                    content.setTranslationY(-trigger);
                    listener.onLoadmore();
                } else {
                    onFinishFreshAndLoad();
                }
                return true;
            default:
                return true;
        }
    }
}
