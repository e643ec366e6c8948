/*
 * A view that owns one ArrowSnoozeDrawable, created in the constructor, and paints it over what
 * the parent GravityView draws. The getter and setter let other code reach or replace the
 * drawable, and onDraw uses whichever one was set last.
 */
package com.valrelio.alarmix.view.slide;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.valrelio.alarmix.view.GravityView;

public class ArrowSnoozeView extends GravityView {

    private ArrowSnoozeDrawable arrowSnoozeDrawable;

    public ArrowSnoozeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.arrowSnoozeDrawable = new ArrowSnoozeDrawable(context);
    }

    public ArrowSnoozeDrawable getArrowSnoozeDrawable() {
        return arrowSnoozeDrawable;
    }

    public void setArrowSnoozeDrawable(ArrowSnoozeDrawable drawable) {
        arrowSnoozeDrawable = drawable;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        arrowSnoozeDrawable.draw(canvas);
    }
}
