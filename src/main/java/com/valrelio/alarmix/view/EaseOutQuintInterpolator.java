/*
 * Eases animations out with (f−1)^5+1, which maps 0 to 0, 0.5 to about 0.97 and 1 to 1.
 */
package com.valrelio.alarmix.view;

import android.view.animation.Interpolator;

final class EaseOutQuintInterpolator implements Interpolator{
    @Override
    public final float getInterpolation(float f)
    {
        return (float)Math.pow(f - 1.0F, 5D) + 1.0F;
    }

}
