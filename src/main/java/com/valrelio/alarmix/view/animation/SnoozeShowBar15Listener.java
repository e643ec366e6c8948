/*
 * Plays the tick sound four times, through MelodyCatalog.getInstance(), when the animation starts;
 * end, cancel and repeat have empty bodies, so no sound follows the start.
 */
package com.valrelio.alarmix.view.animation;

import android.animation.Animator;

import com.valrelio.alarmix.core.MelodyCatalog;

final class SnoozeShowBar15Listener implements Animator.AnimatorListener {

    public final void onAnimationStart(Animator animator) {
        // The four calls run one after another inside a single start callback, with nothing
        // between them to space them out.
        MelodyCatalog.getInstance().playTick(helper.alarmView.getContext());
        MelodyCatalog.getInstance().playTick(helper.alarmView.getContext());
        MelodyCatalog.getInstance().playTick(helper.alarmView.getContext());
        MelodyCatalog.getInstance().playTick(helper.alarmView.getContext());
    }

    /**
     * Empty, like cancel and repeat; the interface makes all four methods required.
     */
    public final void onAnimationEnd(Animator animator) {
    }

    public final void onAnimationCancel(Animator animator) {
    }

    public final void onAnimationRepeat(Animator animator) {
    }

    SnoozeShowBar15Listener(MainAlarmAnimationHelper helper) {
        this.helper = helper;
    }

    private MainAlarmAnimationHelper helper;
}
