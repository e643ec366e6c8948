package com.valrelio.alarmix.view.animation;

import android.animation.ValueAnimator;

/**
 * For each frame of the animation, calls redraw on the alarmView of the helper given at
 * construction; the animated value is not read here.
 */
final class SnoozeHideButtonUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    private MainAlarmAnimationHelper helper;

    SnoozeHideButtonUpdateListener(MainAlarmAnimationHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        helper.alarmView.redraw();
    }
}
