/*
 * Repaints the second arrow view on every animation frame, so its onDraw picks up the alpha the
 * animator has just set on that arrow's drawable.
 */
package com.valrelio.alarmix.view.slide;

import android.animation.ValueAnimator;

final class SecondArrowUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    private AlarmOffView alarmOffView;

    SecondArrowUpdateListener(AlarmOffView view) {
        this.alarmOffView = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        this.alarmOffView.secondArrow.invalidate();
    }
}
