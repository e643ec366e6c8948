/*
 * Loads the first drawable of the snooze_scale array resource, centres its bounds through
 * DisplayUtils, and exposes its bitmap and its alpha.
 */
package com.valrelio.alarmix.view.drawable;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.valrelio.alarmix.R;
import com.valrelio.alarmix.core.DisplayUtils;

public class SnoozeScale {

    private Drawable drawable;

    public SnoozeScale(Context context) {
        TypedArray drawables = context.getResources().obtainTypedArray(R.array.snooze_scale);
        drawable  = drawables.getDrawable(0);
        drawables.recycle();
        DisplayUtils.centerBounds(drawable);
    }

    public Bitmap getBitmap() {
        // Throws ClassCastException unless that resource entry loads as a BitmapDrawable.
        return ((BitmapDrawable)drawable).getBitmap();
    }

    public void setAlpha(int alpha) {
        // Changes how the drawable itself is drawn; the pixels of the bitmap returned by getBitmap
        // are not altered.
        drawable.setAlpha(alpha);
    }

}
