/*
 * Loads the first drawable of the snooze_bar_bg array resource, has DisplayUtils centre its
 * bounds, and hands out its bitmap.
 */
package com.valrelio.alarmix.view.drawable;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.valrelio.alarmix.R;
import com.valrelio.alarmix.core.DisplayUtils;

public class SnoozeBg {

    private Drawable drawable;

    public SnoozeBg(Context context) {
        TypedArray drawables = context.getResources().obtainTypedArray(R.array.snooze_bar_bg);
        drawable  = drawables.getDrawable(0);
        drawables.recycle();
        DisplayUtils.centerBounds(drawable);
    }

    public Bitmap getBitmap() {
        // Throws ClassCastException unless that resource entry loads as a BitmapDrawable.
        return ((BitmapDrawable)drawable).getBitmap();
    }

}
