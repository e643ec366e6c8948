/*
 * Plays the tick sound twice, through MelodyCatalog.getInstance(), when the animation starts; end,
 * cancel and repeat do nothing, so no sound follows the start.
 */
package com.valrelio.alarmix.view.animation;

import android.animation.Animator;

import com.valrelio.alarmix.core.MelodyCatalog;

final class SnoozeHideBar5Listener implements Animator.AnimatorListener {

    public final void onAnimationStart(Animator animator) {
        // Both calls run back to back within the single start callback, with no delay between
        // them.
        MelodyCatalog.getInstance().playTick(helper.alarmView.getContext());
        MelodyCatalog.getInstance().playTick(helper.alarmView.getContext());
    }

    /**
     * Empty, like cancel and repeat; all four interface methods must exist.
     */
    public final void onAnimationEnd(Animator animator) {
    }

    public final void onAnimationCancel(Animator animator) {
    }

    public final void onAnimationRepeat(Animator animator) {
    }

    SnoozeHideBar5Listener(MainAlarmAnimationHelper helper) {
        this.helper = helper;
    }

    private MainAlarmAnimationHelper helper;
}
