package com.valrelio.alarmix.view.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Redraws the alarm view when the animation ends, so the last animated value shows.
 */
final class RingSecondColorListener extends AnimatorListenerAdapter {

    /**
     * This also runs after a cancel, because Animator reports end after cancel. Start and repeat
     * keep the adapter's empty bodies.
     */
    public final void onAnimationEnd(Animator animator) {
        helper.alarmView.redraw();
    }

    RingSecondColorListener(MainAlarmAnimationHelper helper) {
        this.helper = helper;
    }

    private MainAlarmAnimationHelper helper;
}
