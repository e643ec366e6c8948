/*
 * Base class for each snooze bar variant. Subclasses set type in their constructors and draw,
 * recolor and fade their own arcs; getValue returns that type.
 */
package com.valrelio.alarmix.view.controls.main.snooze.bar.active;

import android.graphics.Canvas;

import com.valrelio.alarmix.view.controls.main.snooze.bar.SnoozeDuration;

public abstract class SnoozeBar {
    protected SnoozeDuration type;

    public SnoozeDuration getValue() {return type;}

    public abstract void draw(Canvas canvas);

    public abstract void setColor(int color);

    public abstract void setAlpha(int alpha);
}
