/*
 * Four-arc bar for snooze value 15, the widest variant. It repeats the three arcs of the 10 bar
 * and adds a fourth; draw, setColor and setAlpha fan out to all four arcs.
 */
package com.valrelio.alarmix.view.controls.main.snooze.bar.active;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;

import com.valrelio.alarmix.view.controls.main.snooze.bar.SnoozeArc;
import com.valrelio.alarmix.view.controls.main.snooze.bar.SnoozeDuration;

public final class SnoozeBar15 extends SnoozeBar {
    private SnoozeArc line1; //Four lines
    private SnoozeArc line2;
    private SnoozeArc line3;
    private SnoozeArc line4;


    public SnoozeBar15(Context context, int color, TypedArray attributes) {
        super.type = SnoozeDuration.FIFTEEN;
        line1 = new SnoozeArc(context, 77, attributes);
        line1.setInitialColor(color);
        line2 = new SnoozeArc(context, 55, attributes);
        line2.setInitialColor(color);
        line3 = new SnoozeArc(context, 33, attributes);
        line3.setInitialColor(color);
        // The last gap is 21 degrees (33 to 12) where the earlier gaps are 22, so the fourth arc
        // starts 12 degrees from the +x axis.
        line4 = new SnoozeArc(context, 12, attributes);
        line4.setInitialColor(color);

    }

    @Override
    public final void draw(Canvas canvas) {
        line1.draw(canvas);
        line2.draw(canvas);
        line3.draw(canvas);
        line4.draw(canvas);
    }

    @Override
    public final void setColor(int color) {
        line1.setColor(color);
        line2.setColor(color);
        line3.setColor(color);
        line4.setColor(color);
    }

    @Override
    public final void setAlpha(int alpha) {
        // Alpha 0 hides all four arcs while they are still drawn on each frame; the manager uses
        // this to switch between bars.
        line1.setAlpha(alpha);
        line2.setAlpha(alpha);
        line3.setAlpha(alpha);
        line4.setAlpha(alpha);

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

    public final SnoozeArc getLine4() {
        return line4;
    }
}
