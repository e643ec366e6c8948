/*
 * Attached by SwipeDismissTouchListener only to the slide-out animation, so its callback fires for
 * dismissals and never for snap-backs, which clear the listener.
 */
package com.valrelio.alarmix.controllers;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class SwipeAnimationListener extends AnimatorListenerAdapter {
    private SwipeDismissTouchListener owner;

    /**
     * Tells the bridge when the dismiss animation ends.
     */
    SwipeAnimationListener(SwipeDismissTouchListener swipeDismissTouchListener) {
        super();
        this.owner = swipeDismissTouchListener;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        owner.callback.onDismiss();
    }
}
