package com.valrelio.alarmix.view.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.valrelio.alarmix.core.MelodyCatalog;

/**
 * Plays the tick sound once when the animation starts, one tick for the single arc of the
 * 3-minute bar.
 */
final class SnoozeHideBar3Listener extends AnimatorListenerAdapter {

    /**
     * Only start is overridden, so a repeating animator ticks once when it starts and not on each
     * cycle.
     */
    public final void onAnimationStart(Animator animator) {
        MelodyCatalog.getInstance().playTick(helper.alarmView.getContext());
    }

    SnoozeHideBar3Listener(MainAlarmAnimationHelper helper) {
        this.helper = helper;
    }

    private MainAlarmAnimationHelper helper;
}
