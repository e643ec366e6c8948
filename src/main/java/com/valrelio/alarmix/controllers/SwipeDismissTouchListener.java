/*
 * Swipe-to-dismiss touch handler for a single view. A press records the raw x position and starts
 * a VelocityTracker. A move beyond the touch slop becomes a swipe: it stops the parent from
 * intercepting, sends the view a cancel event, and slides and fades the view with the finger. On
 * release the view either slides off by its width and fades out, after which
 * SwipeAnimationListener calls the bridge's onDismiss, or animates back into place. Release and
 * cancel both recycle the tracker and reset the swipe state.
 */
package com.valrelio.alarmix.controllers;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

public final class SwipeDismissTouchListener implements android.view.View.OnTouchListener {
    Object token;
    View view;
    private int minFlingVelocity;
    private int maxFlingVelocity;
    private long animationDuration;
    private float downX;
    /**
     * The last drag distance; it is added to each event's local x so the event matches the view's
     * position before translation.
     */
    private float translationOffset;
    private boolean swiping;
    /**
     * Starts at 1 so that the first touch reads the real width, and the width is read again while
     * it stays below 2, for example while the view still reports a width of 0.
     */
    private int viewWidth = 1;
    private VelocityTracker velocityTracker;
    private int touchSlop;
    AlarmActivityBridge callback;

    public SwipeDismissTouchListener(View v, Object token, AlarmActivityBridge callback) {
        super();
        ViewConfiguration configuration = ViewConfiguration.get(v.getContext());
        touchSlop = configuration.getScaledTouchSlop();
        // The minimum fling speed is the system's scaled value shifted left by 4, which is 16
        // times that value; speeds above the system maximum never count as a fling.
        minFlingVelocity = (configuration.getScaledMinimumFlingVelocity() << 4);
        maxFlingVelocity = (configuration.getScaledMaximumFlingVelocity());
        // The slide-out and snap-back animations both use the platform's short animation time.
        animationDuration = v.getContext().getResources().
                getInteger(android.R.integer.config_shortAnimTime);
        view = v;
        this.token = null;
        this.callback = callback;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // direction 1 means right and 0 means left; it matters only when the gesture ends in a
        // dismiss.
        int direction = -1;
        event.offsetLocation(translationOffset, 0.0f);

        if (viewWidth < 2) {
            viewWidth = view.getWidth();
        }

        boolean b;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                velocityTracker = VelocityTracker.obtain();
                velocityTracker.addMovement(event);
                // The view also receives the down event, and returning false leaves the view's own
                // handling of the press in place.
                v.onTouchEvent(event);
                b = false;
                break;
            case MotionEvent.ACTION_UP:
                if (velocityTracker != null) {
                    // Raw screen coordinates are used so the distance is not affected by the
                    // view's own translation.
                    float deltaX = event.getRawX() - downX;
                    velocityTracker.addMovement(event);
                    // Velocities are measured in pixels per second, because the units argument is
                    // 1000 ms.
                    velocityTracker.computeCurrentVelocity(1000);
                    float velocityX = this.velocityTracker.getXVelocity();
                    float absVelocityX = Math.abs(velocityX);
                    float absVelocityY = Math.abs(velocityTracker.getYVelocity());
                    // Dismiss when dragged past half the width or flung horizontally in the drag direction
                    if (Math.abs(deltaX) > viewWidth / 2) {
                        // For example, with a width of 400 the threshold is 200, so a drag of 250
                        // px to the right dismisses to the right and a drag of -250 px dismisses
                        // to the left.
                        direction = deltaX > 0.0f ? 1 : 0;
                        b = true;
                    } else if (minFlingVelocity <= absVelocityX && absVelocityX <= maxFlingVelocity &&
                               absVelocityY < absVelocityX) {
                        // A fling counts only when its speed lies within the range and it is more
                        // horizontal than vertical.
                        boolean velocityCheck = velocityX < 0.0f;
                        boolean offsetCheck = deltaX < 0.0f;
                        // Dismiss only when the fling goes the same way as the drag; direction follows the
                        // velocity sign.
                        if (velocityCheck == offsetCheck) {
                            b = true;
                        } else {
                            b = false;
                        }
                        if (velocityTracker.getXVelocity() > 0.0f) {
                            direction = 1;
                        } else {
                            direction = 0;
                        }
                    } else {
                        direction = 0;
                        b = false;
                    }

                    if (b) {
                        boolean goes = direction != 0;
                        // direction 1 moves right by the width, 0 moves left.
                        int dismissOffset = goes ? viewWidth : -viewWidth;
                        // Only the dismiss animation gets a listener, so onDismiss fires once the
                        // view has finished sliding out.
                        view.animate().translationX((float) dismissOffset).alpha(0.0f).setDuration(animationDuration).
                                setListener(new SwipeAnimationListener(this));
                    } else {
                        // The snap-back clears any earlier listener so that a finished snap-back
                        // does not report a dismiss.
                        view.animate().translationX(0.0f).alpha(1.0f).setDuration(animationDuration).setListener(null);
                    }

                    velocityTracker.recycle();
                    velocityTracker = null;
                    translationOffset = 0.0f;
                    downX = 0.0f;
                    swiping = false;
                }

                // ACTION_UP always returns false, whether or not it dismissed the view.
                b = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves without a preceding down, which leave no tracker, are ignored.
                if (velocityTracker == null) {
                    b = false;
                    break;
                }

                velocityTracker.addMovement(event);
                float deltaX = event.getRawX() - downX;
                // Once the drag passes the slop, the swipe flag stays set until up or cancel, even
                // if the finger returns within the slop.
                if (Math.abs(deltaX) > touchSlop) {
                    swiping = true;
                    ViewParent parent = view.getParent();
                    parent.requestDisallowInterceptTouchEvent(true);
                    // On every move beyond the slop the view gets a copy of the event turned into
                    // ACTION_CANCEL, keeping the pointer index bits, so it drops its own press
                    // handling.
                    MotionEvent cancelEvent = MotionEvent.obtain(event);
                    cancelEvent.setAction(
                            MotionEvent.ACTION_CANCEL |
                                    (event.getActionIndex() << 8)
                    );
                    view.onTouchEvent(cancelEvent);
                    cancelEvent.recycle();
                }

                if (swiping) {
                    translationOffset = deltaX;
                    view.setTranslationX(deltaX);

                    // Alpha falls linearly to 0 at half the width: with a width of 400, a 100 px
                    // drag gives 1 - 200/400 = 0.5, and drags of 200 px or more give 0.
                    float alphaValue = 1.0f - 2.0f * Math.abs(deltaX) / viewWidth;
                    float aAlpha = Math.min(1.0f, alphaValue);
                    float alpha = Math.max(0.0f, aAlpha);
                    view.setAlpha(alpha);
                    // The move is claimed only while swiping; shorter moves return false.
                    b = true;
                    break;
                }

                b = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture slides back and resets like an up that dismisses nothing.
                if (velocityTracker != null) {
                    view.animate().translationX(0.0f).alpha(1.0f).setDuration(animationDuration).setListener(null);
                    velocityTracker.recycle();
                    velocityTracker = null;
                    translationOffset = 0.0f;
                    downX = 0.0f;
                    swiping = false;
                }

                b = false;
                break;
            // Other actions, such as extra pointers going down or up, are not handled and return
            // false.
            default:
                b = false;

        }

        return b;
    }
}
