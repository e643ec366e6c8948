/*
 * Shrinks a view's width linearly from startWidth to zero and hides the view on the final frame.
 * The owner argument is not stored.
 */
package com.valrelio.alarmix.view.settings;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

final class CollapseAnimation extends Animation {
    private int startWidth;
    private View target;

    CollapseAnimation(GeneralSettingsView owner, View target, int startWidth) {
        this.target = target;
        this.startWidth = startWidth;
    }

    @Override
    protected final void applyTransformation(float interpolatedTime, Transformation transformation) {
        // The final frame sets the view GONE instead of applying a width of zero.
        if (interpolatedTime == 1.0F) {
            this.target.setVisibility(View.GONE);
        } else {
            ViewGroup.LayoutParams layoutParams = target.getLayoutParams();
            // With startWidth 200 and interpolatedTime 0.25, the width becomes 200 - 50 = 150.
            layoutParams.width = this.startWidth - (int) (this.startWidth * interpolatedTime);
            target.requestLayout();
        }
    }

    @Override
    public final boolean willChangeBounds() {
        return true;
    }
}
