/*
 * Calls the given color view's redraw on every frame of the animation it is attached to, so the
 * animated border values become visible.
 */
package com.valrelio.alarmix.view.settings.color;

import android.animation.ValueAnimator;

final class ColorViewUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private ColorView colorView;

    ColorViewUpdateListener(ColorView colorView) {
        this.colorView = colorView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        colorView.redraw();
    }
}
