/*
 * Static helpers for centring drawables and scaling values by screen density.
 */
package com.valrelio.alarmix.core;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class DisplayUtils {
    public static String defaultSoundValue = "4";

    

    /**
     * Centres the drawable on the origin. For example, a 40x20 drawable gets bounds
     * (-20,-10,20,10); with odd sizes, integer halving drops a pixel.
     */
    public static void centerBounds(Drawable drawable) {
    	int halfHeight = drawable.getIntrinsicHeight() / 2;
    	int halfWidth = drawable.getIntrinsicWidth() / 2;
        drawable.setBounds(-halfWidth,
        				   -halfHeight,
        				    halfWidth,
        				    halfHeight);
    }


    /**
     * For example, val 10 and k 3 at density 2.0 give 30 / 2.0 = 15.
     */
    public static float scaleByDensity(Context context, float val, float k) {
        return (val * k) / context.getResources().getDisplayMetrics().density;
    }

    public static float dpToPixels(Context context, float dp) {
        // Multiplies by half the density. For example, at density 3.0, 10 dp becomes 1.5 * 10 =
        // 15.
        return (context.getResources().getDisplayMetrics().density / 2.0F) * dp;
    }



}
