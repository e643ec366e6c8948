/*
 * Repaints the third arrow view on every animation frame, so its onDraw picks up the alpha the
 * animator has just set on that arrow's drawable.
 */
package com.valrelio.alarmix.view.slide;

import android.animation.ValueAnimator;

final class ThirdArrowUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    private AlarmOffView alarmOffView;

    ThirdArrowUpdateListener(AlarmOffView view) {
        this.alarmOffView = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        this.alarmOffView.thirdArrow.invalidate();
    }
}
