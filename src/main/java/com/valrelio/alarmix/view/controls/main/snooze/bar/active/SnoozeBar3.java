/*
 * Single-arc bar for snooze value 3. Its arc starts 77 degrees from the +x axis, the first arc
 * that every longer bar also draws, and each call forwards to that arc.
 */
package com.valrelio.alarmix.view.controls.main.snooze.bar.active;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;

import com.valrelio.alarmix.view.controls.main.snooze.bar.SnoozeArc;
import com.valrelio.alarmix.view.controls.main.snooze.bar.SnoozeDuration;

public class SnoozeBar3 extends SnoozeBar {
    private SnoozeArc line; // One line

    public SnoozeBar3(Context context, int color, TypedArray attributes) {
        super.type = SnoozeDuration.THREE;
        line = new SnoozeArc(context, 77, attributes);
        // The arc keeps this color until setColor changes it.
        line.setInitialColor(color);
    }

    @Override
    public final void draw(Canvas canvas) {
        line.draw(canvas);
    }

    @Override
    public void setColor(int color) {
        line.setColor(color);
    }

    @Override
    public void setAlpha(int alpha) {
        line.setAlpha(alpha);
    }

    public SnoozeArc getLine1() {
        return line;
    }
}
