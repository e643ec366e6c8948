/*
 * Plays the tick sound three times, through MelodyCatalog.getInstance(), at animation start; the
 * end, cancel and repeat callbacks are empty, so later events play nothing.
 */
package com.valrelio.alarmix.view.animation;

import android.animation.Animator;

import com.valrelio.alarmix.core.MelodyCatalog;

final class SnoozeShowBar10Listener implements Animator.AnimatorListener {

    public final void onAnimationStart(Animator animator) {
        // All three calls fire together in the start callback, one after another, without any
        // delay.
        MelodyCatalog.getInstance().playTick(helper.alarmView.getContext());
        MelodyCatalog.getInstance().playTick(helper.alarmView.getContext());
        MelodyCatalog.getInstance().playTick(helper.alarmView.getContext());
    }

    /**
     * Empty, as are cancel and repeat; the interface requires every one of the four methods.
     */
    public final void onAnimationEnd(Animator animator) {
    }

    public final void onAnimationCancel(Animator animator) {
    }

    public final void onAnimationRepeat(Animator animator) {
    }

    SnoozeShowBar10Listener(MainAlarmAnimationHelper helper) {
        this.helper = helper;
    }

    private MainAlarmAnimationHelper helper;
}
