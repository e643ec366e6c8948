/*
 * Three-arc bar for snooze value 10. It holds the two arcs of the 5 bar plus one more, and color
 * and alpha calls go to all three arcs alike.
 */
package com.valrelio.alarmix.view.controls.main.snooze.bar.active;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;

import com.valrelio.alarmix.view.controls.main.snooze.bar.SnoozeArc;
import com.valrelio.alarmix.view.controls.main.snooze.bar.SnoozeDuration;

public final class SnoozeBar10 extends SnoozeBar {
    private SnoozeArc line1; //Three lines
    private SnoozeArc line2;
    private SnoozeArc line3;

    public SnoozeBar10(Context context, int color, TypedArray attributes) {
        super.type = SnoozeDuration.TEN;
        // Start angles step down by 22 degrees (77, 55, 33) and match the first arcs of the 3, 5
        // and 15 bars, so longer snoozes extend the same run of arcs.
        line1 = new SnoozeArc(context, 77, attributes);
        line1.setInitialColor(color);
        line2 = new SnoozeArc(context, 55, attributes);
        line2.setInitialColor(color);
        line3 = new SnoozeArc(context, 33, attributes);
        line3.setInitialColor(color);

    }

    @Override
    public final void draw(Canvas canvas) {
        // Each arc draws with its own alpha, so the bar stays invisible until setAlpha gives it a
        // nonzero value.
        line1.draw(canvas);
        line2.draw(canvas);
        line3.draw(canvas);
    }

    @Override
    public final void setColor(int color) {
        line1.setColor(color);
        line2.setColor(color);
        line3.setColor(color);
    }

    @Override
    public final void setAlpha(int alpha) {
        line1.setAlpha(alpha);
        line2.setAlpha(alpha);
        line3.setAlpha(alpha);
    }

    public final SnoozeArc getLine1() {
        return line1;
    }
    public final SnoozeArc getLine2() {
        return line2;
    }

    public final SnoozeArc getLine3() {
        return line3;
    }
}
