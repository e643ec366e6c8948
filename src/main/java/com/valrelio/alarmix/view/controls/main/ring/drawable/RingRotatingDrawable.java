/*
 * Wraps the tick drawable so the whole ring of ticks is drawn rotated by the angle from setAngle.
 * Colour setup is passed straight through to the ticks.
 */
package com.valrelio.alarmix.view.controls.main.ring.drawable;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;

import com.valrelio.alarmix.view.drawable.BaseDrawable;

public final class RingRotatingDrawable extends BaseDrawable {

    private RingTicksDrawable ticks;
    private float angle;

    public RingRotatingDrawable(Context context, TypedArray typedArray) {
        super(context);
        ticks = new RingTicksDrawable(context, typedArray);
    }

    public final void init(int tickFillColor) {
        ticks.init(tickFillColor);
    }

    public final void setColor(int color){
        ticks.setColor(color);
    }

    public final void setAngle(float angle){
        this.angle = angle;
    }

    @Override
    public final void draw(Canvas canvas) {
        // The rotation is in degrees about the canvas origin and is applied before the ticks draw,
        // so every dot turns with it.
        canvas.rotate(angle);
        ticks.draw(canvas);
        canvas.restore();
    }
}
