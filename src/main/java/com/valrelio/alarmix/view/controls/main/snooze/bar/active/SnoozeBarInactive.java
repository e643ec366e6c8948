/*
 * Bar for snooze value -1 with no arcs. Draw, setColor and setAlpha do nothing, so showing it
 * leaves the bar area empty, while the manager's loops still treat it like any other bar.
 */
package com.valrelio.alarmix.view.controls.main.snooze.bar.active;

import android.graphics.Canvas;

import com.valrelio.alarmix.view.controls.main.snooze.bar.SnoozeDuration;

public final class SnoozeBarInactive extends SnoozeBar {
    public SnoozeBarInactive() {
        super.type = SnoozeDuration.INACTIVE;
    }

    @Override
    public final void draw(Canvas canvas) {

    }

    @Override
    public final void setColor(int color) {

    }

    @Override
    public final void setAlpha(int alpha) {

    }
}
