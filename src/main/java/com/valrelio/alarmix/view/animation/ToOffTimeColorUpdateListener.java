/*
 * Redraws the helper's alarm view on every frame of its animator; the animated value is not used,
 * only the moment of the update.
 */
package com.valrelio.alarmix.view.animation;

import android.animation.ValueAnimator;

final class ToOffTimeColorUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final void onAnimationUpdate(ValueAnimator animator) {
        helper.alarmView.redraw();
    }

    ToOffTimeColorUpdateListener(MainAlarmAnimationHelper helper) {
        this.helper = helper;
    }

    private MainAlarmAnimationHelper helper;
}
