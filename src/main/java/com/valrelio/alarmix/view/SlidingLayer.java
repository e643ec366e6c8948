package com.valrelio.alarmix.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Bottom panel that holds the settings tabs. Aligned to the parent's bottom (stickTo -5), it
 * slides up from the bottom edge: closed, it is moved down by its height less the offset width;
 * open, it stands in its place. It has no touch dragging and draws no shadow, so the stick side,
 * sliding flag and shadow settings are not kept.
 */
public class SlidingLayer extends FrameLayout {
    /**
     * Slide time in milliseconds, used only when smooth is true.
     */
    private static final int DURATION = 300;

    private int offsetWidth;
    private boolean opened;
    private ActionCallback listener;

    public SlidingLayer(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setStickTo(final int stickTo) {
    }

    public final void setSlidingEnabled(final boolean enabled) {
    }

    public final void setShadowWidth(final int width) {
    }

    public final void setShadowDrawable(final Drawable drawable) {
    }

    /**
     * A closed layer moves to the new position at once. An open layer keeps standing and uses the
     * new offset on its next close.
     */
    public final void setOffsetWidth(final int width) {
        this.offsetWidth = width;
        if (!this.opened) {
            setTranslationY(closedY());
        }
    }

    public final boolean isOpened() {
        return this.opened;
    }

    public final void openLayer(final boolean smooth) {
        slideTo(true, smooth);
    }

    public final void closeLayer(final boolean smooth) {
        slideTo(false, smooth);
    }

    public final void setOnInteractListener(final ActionCallback listener) {
        this.listener = listener;
    }

    /**
     * Before the first layout the height is 0, so closedY gave 0. This applies the real closed
     * position once the size is known.
     */
    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (!this.opened) {
            setTranslationY(closedY());
        }
    }

    /**
     * Example: height 400 and offset 80 give 320, leaving 80 px showing. An offset larger than the
     * height clamps to 0 instead of moving the layer up.
     */
    private float closedY() {
        return Math.max(0, getHeight() - this.offsetWidth);
    }

    private void slideTo(final boolean open, final boolean smooth) {
        // opened is set before the slide, so isOpened reports the target state while the layer is
        // still moving.
        animate().cancel();
        this.opened = open;
        if (this.listener != null) {
            this.listener.onStart();
        }
        final float y = open ? 0 : closedY();
        if (smooth) {
            animate().translationY(y).setDuration(DURATION).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(final Animator animation) {
                    // The view's animate() object is shared, so the listener is cleared to keep it
                    // from firing again on later animate() calls.
                    animate().setListener(null);
                    if (SlidingLayer.this.listener != null) {
                        SlidingLayer.this.listener.onEnd();
                    }
                }
            }).start();
        } else {
            // Instant path: onEnd runs synchronously, right after onStart.
            setTranslationY(y);
            if (this.listener != null) {
                this.listener.onEnd();
            }
        }
    }
}
