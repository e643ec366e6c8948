/*
 * Each frame of its animator triggers a redraw of the helper's alarm view; nothing is read from
 * the animator passed to the callback.
 */
package com.valrelio.alarmix.view.animation;

import android.animation.ValueAnimator;

final class ToOnSnoozeBarUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final void onAnimationUpdate(ValueAnimator animator) {
        helper.alarmView.redraw();
    }

    ToOnSnoozeBarUpdateListener(MainAlarmAnimationHelper helper) {
        this.helper = helper;
    }

    private MainAlarmAnimationHelper helper;
}
