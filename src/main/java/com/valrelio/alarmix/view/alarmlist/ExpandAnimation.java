/*
 * Grows a view from zero to a target width while fading it in at the same rate: at 0.5, a 180 px
 * target gives 90 px and alpha 0.5.
 */
package com.valrelio.alarmix.view.alarmlist;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

final class ExpandAnimation extends Animation {
    private float targetWidth;
    private View view;
    ExpandAnimation(AlarmListManager manager, View view, float width) {
        this.view = view;
        targetWidth = width;
    }

    @Override
    protected final void applyTransformation(float interpolatedTime, Transformation t) {
        view.getLayoutParams().width = (int)(targetWidth * interpolatedTime);
        view.setAlpha(interpolatedTime);
        view.requestLayout();
    }

    @Override
    public final boolean willChangeBounds() {
        return true;
    }
}
