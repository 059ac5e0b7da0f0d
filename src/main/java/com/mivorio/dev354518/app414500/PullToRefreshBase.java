/*
 * Lays the header out above the child that createRefreshableView builds. A negative top padding
 * equal to the header's measured height keeps the header out of sight, and the header is moved by
 * scrolling this whole layout, where a negative scrollY brings it into view. Touch handling takes
 * a gesture only when isReadyForPull says the child is at its top and the finger has moved down
 * more than the touch slop. state then moves among PULL_TO_REFRESH, RELEASE_TO_REFRESH and
 * REFRESHING. Animated scrolls run as a HeaderScrollAnimator posted to this view's Handler, and
 * each new one stops the one before it.
 */
package com.mivorio.dev354518.app414500;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * Holds a scrolling view under a PullToRefreshHeader. Pulling the view down past the header's
 * height and letting go refreshes: the header stays shown until onRefreshComplete.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
    /**
     * The three values of state. REFRESHING makes both touch methods pass every event on until
     * onRefreshComplete sets PULL_TO_REFRESH again.
     */
    static final int PULL_TO_REFRESH = 0;
    static final int RELEASE_TO_REFRESH = 1;
    static final int REFRESHING = 2;
    /**
     * The header moves half as far as the finger.
     */
    private static final float FRICTION = 2.0f;

    final T refreshableView;
    final PullToRefreshHeader header;
    private final Handler handler = new Handler();
    private final int touchSlop;
    private final int headerHeight;
    int state = PULL_TO_REFRESH;
    /**
     * initialMotionY is where the finger went down and sets the header offset in pullEvent.
     * lastMotionY is the latest point used by the interception slop test.
     */
    private float initialMotionY;
    private float lastMotionY;
    private boolean beingDragged = false;
    private RefreshCallback refreshCallback;
    private HeaderScrollAnimator scrollAnimator;

    public PullToRefreshBase(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = new PullToRefreshHeader(context, 1, context.getString(R.string.pull_to_refresh_release_label),
                context.getString(R.string.pull_to_refresh_pull_label),
                context.getString(R.string.pull_to_refresh_refreshing_label));
        header.showPullState();
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // The header is measured unconstrained before any layout, so headerHeight is known in the
        // constructor for the padding and for the release threshold.
        header.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        headerHeight = header.getMeasuredHeight();
        // The header lies above the top edge until a pull scrolls it in.
        setPadding(0, -headerHeight, 0, 0);
        // The child gets height 0 with weight 1 so that it fills all the height left below the
        // header.
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /**
     * True when the view is scrolled to its top, so that a pull down moves the header.
     */
    protected abstract boolean isReadyForPull();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final void setOnRefreshCallback(final RefreshCallback callback) {
        refreshCallback = callback;
    }

    /**
     * Shows the header in its refreshing state.
     */
    public final void setRefreshing() {
        state = REFRESHING;
        header.showRefreshingState();
        // A scroll of -headerHeight shows the whole header, and the header holds there while
        // refreshing.
        smoothScrollTo(-headerHeight);
    }

    /**
     * Ends the refreshing state and hides the header.
     */
    public final void onRefreshComplete() {
        // A second call, or a call while idle, does nothing, so it cannot restart a scroll that is
        // already going back to 0.
        if (state != PULL_TO_REFRESH) {
            state = PULL_TO_REFRESH;
            header.showPullState();
            smoothScrollTo(0);
        }
    }

    final void setHeaderScroll(final int y) {
        scrollTo(0, y);
    }

    private void smoothScrollTo(final int y) {
        if (scrollAnimator != null) {
            scrollAnimator.stop();
        }
        // The previous animator is stopped even when no new one is needed because the view already
        // sits at y.
        if (getScrollY() != y) {
            scrollAnimator = new HeaderScrollAnimator(this, handler, getScrollY(), y);
            handler.post(scrollAnimator);
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(final MotionEvent event) {
        // While refreshing, gestures go to the child so it can scroll, and the header stays put.
        if (state == REFRESHING) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                beingDragged = false;
                initialMotionY = lastMotionY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A gesture is taken from the child only if it moves downward by more than
                // touchSlop with the child at its top. lastMotionY is not moved before that
                // happens, so the distance counts from ACTION_DOWN. An upward move, or a scroll in
                // the middle of the list, stays with the child.
                if (isReadyForPull() && event.getY() - lastMotionY > touchSlop) {
                    lastMotionY = event.getY();
                    beingDragged = true;
                }
                break;
            default:
                // UP, CANCEL and any other action end a drag here.
                beingDragged = false;
                break;
        }
        return beingDragged;
    }

    @Override
    public final boolean onTouchEvent(final MotionEvent event) {
        if (state == REFRESHING) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                initialMotionY = lastMotionY = event.getY();
                // The gesture is claimed only if the child is at its top; when this returns false,
                // the rest of the gesture does not come to this method.
                return isReadyForPull();
            case MotionEvent.ACTION_MOVE:
                // For gestures this view received directly rather than by interception, the slop
                // is measured from the down point.
                if (!beingDragged && isReadyForPull() && event.getY() - initialMotionY > touchSlop) {
                    beingDragged = true;
                }
                if (beingDragged) {
                    lastMotionY = event.getY();
                    pullEvent();
                }
                return beingDragged;
            default:
                if (!beingDragged) {
                    return false;
                }
                beingDragged = false;
                // A release past the threshold refreshes only when a callback is set. Without one,
                // or when the release is short of the threshold, the header slides back to 0.
                if (state == RELEASE_TO_REFRESH && refreshCallback != null) {
                    // setRefreshing runs before the callback. A callback that finishes at once and
                    // calls onRefreshComplete therefore finds state REFRESHING and hides the
                    // header.
                    setRefreshing();
                    refreshCallback.onRefresh();
                } else {
                    state = PULL_TO_REFRESH;
                    smoothScrollTo(0);
                }
                return true;
        }
    }

    private void pullEvent() {
        // Only downward movement counts. With initialMotionY 100 and lastMotionY 260 the
        // difference is -160, and dividing by FRICTION gives a scroll of -80. A finger above its
        // start gives min(...,0) = 0, which keeps the header hidden.
        final int scroll = Math.round(Math.min(initialMotionY - lastMotionY, 0) / FRICTION);
        setHeaderScroll(scroll);
        // With headerHeight 60, a scroll of -80 passes the threshold and switches to
        // RELEASE_TO_REFRESH. Pulling back to -60 or less returns to PULL_TO_REFRESH. The header
        // changes only when the threshold is crossed, not on every move.
        if (state == PULL_TO_REFRESH && -scroll > headerHeight) {
            state = RELEASE_TO_REFRESH;
            header.showReleaseState();
        } else if (state == RELEASE_TO_REFRESH && -scroll <= headerHeight) {
            state = PULL_TO_REFRESH;
            header.flipToPullState();
        }
    }
}
