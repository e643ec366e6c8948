/*
 * Holds an ArcTextBaseDrawable that subclasses assign to the protected field, and forwards the
 * start angle and colour to it, so the field must be set before either setter is called.
 */
package com.valrelio.alarmix.view.controls.main;

import com.valrelio.alarmix.view.drawable.ArcTextBaseDrawable;

public class ArcTextHolder {

    protected ArcTextBaseDrawable arcDrawable;

    public ArcTextBaseDrawable getDrawable() {
        return arcDrawable;
    }

    public void setStartAngle(final float angle) {
        arcDrawable.setStartAngle(angle);
    }

    public void setColor(final int color) {
        arcDrawable.setColor(color);
    }
}
