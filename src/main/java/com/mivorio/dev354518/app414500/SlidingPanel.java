/*
 * Moves a LinearLayout vertically with a TranslateAnimation measured in its own height, using an
 * ease-out cubic curve over 300 ms. hide and show change the hidden flag only when it actually
 * changes, so repeated calls start no new animation. Hiding slides from 0 to 1 height and hands
 * its animation events to PanelHideListener. Showing makes the view VISIBLE first, so the slide
 * back from 1 to 0 can be seen. The flag is saved in a SavedState parcel and restored straight to
 * GONE or VISIBLE, without animation.
 */
package com.mivorio.dev354518.app414500;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

/**
 * A panel that slides down out of sight when hidden, ending GONE, and slides back in when shown.
 * Its hidden or shown state outlives the view's recreation.
 */
public class SlidingPanel extends LinearLayout {
    private static final long SLIDE_DURATION = 300L;

    private static final Interpolator EASE_OUT_CUBIC = new Interpolator() {
        @Override
        public float getInterpolation(final float input) {
            return Easing.easeOutCubic(input, 1.0f, 1.0f);
        }
    };

    boolean hidden = false;

    public SlidingPanel(final Context context) {
        super(context);
    }

    public SlidingPanel(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public void hide() {
        if (!hidden) {
            hidden = true;
            slide(0.0f, 1.0f, new PanelHideListener(this));
        }
    }

    public void show() {
        if (hidden) {
            hidden = false;
            setVisibility(VISIBLE);
            slide(1.0f, 0.0f, null);
        }
    }

    /**
     * fromY and toY are fractions of the panel's own height: 1.0 puts its top edge one full height
     * below its laid-out position.
     */
    private void slide(final float fromY, final float toY, final Animation.AnimationListener listener) {
        final TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(SLIDE_DURATION);
        animation.setInterpolator(EASE_OUT_CUBIC);
        animation.setAnimationListener(listener);
        startAnimation(animation);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        final SavedState state = new SavedState(super.onSaveInstanceState());
        state.hidden = hidden;
        return state;
    }

    @Override
    protected void onRestoreInstanceState(final Parcelable state) {
        // The state must be the SavedState written by onSaveInstanceState; any other Parcelable
        // makes this cast throw.
        final SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        hidden = savedState.hidden;
        setVisibility(hidden ? GONE : VISIBLE);
    }

    static final class SavedState extends BaseSavedState {
        public static final Parcelable.Creator CREATOR = new SavedStateCreator();

        boolean hidden;

        SavedState(final Parcelable superState) {
            super(superState);
        }

        private SavedState(final Parcel in) {
            super(in);
            // Reads the flag after the super state, in the same order writeToParcel wrote it; any
            // non-zero int reads as hidden.
            hidden = in.readInt() != 0;
        }

        SavedState(final Parcel in, final byte unused) {
            this(in);
        }

        @Override
        public void writeToParcel(final Parcel out, final int flags) {
            super.writeToParcel(out, flags);
            // The boolean travels as an int, 1 for hidden and 0 for shown, and must follow the
            // super state to match the read order.
            out.writeInt(hidden ? 1 : 0);
        }
    }
}
