/*
 * Two-arc bar for snooze value 5. Its arcs start at 77 and 55 degrees, the same first two arcs as
 * the 10 and 15 bars, and every color or alpha change goes to both.
 */
package com.valrelio.alarmix.view.controls.main.snooze.bar.active;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;

import com.valrelio.alarmix.view.controls.main.snooze.bar.SnoozeArc;
import com.valrelio.alarmix.view.controls.main.snooze.bar.SnoozeDuration;

public class SnoozeBar5 extends SnoozeBar {
     private SnoozeArc line1; //Two lines
    private SnoozeArc line2;

    public SnoozeBar5(Context context, int color, TypedArray attributes) {
        super.type = SnoozeDuration.FIVE;
        line1 = new SnoozeArc(context, 77, attributes);
        line1.setInitialColor(color);
        line2 = new SnoozeArc(context, 55, attributes);
        line2.setInitialColor(color);
    }

    @Override
    public final void draw(Canvas canvas) {
        // Arc order sets only the draw order; line2 is painted after line1 and covers it wherever
        // the strokes overlap.
        line1.draw(canvas);
        line2.draw(canvas);
    }

    @Override
    public void setColor(int color) {
        line1.setColor(color);
        line2.setColor(color);
    }

    @Override
    public void setAlpha(int alpha) {
        line1.setAlpha(alpha);
        line2.setAlpha(alpha);
    }

    public SnoozeArc getLine1() {
        return line1;
    }

    public SnoozeArc getLine2() {
        return line2;
    }
}
