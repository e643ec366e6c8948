/*
 * A view that owns one ArrowOffDrawable, created in the constructor, and paints it on top of
 * whatever the parent GravityView draws. AlarmOffView reaches the drawable through the getter to
 * animate its alpha.
 */
package com.valrelio.alarmix.view.slide;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.valrelio.alarmix.view.GravityView;

public class ArrowOffView extends GravityView {

    private ArrowOffDrawable arrowOffDrawable;

    public ArrowOffView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.arrowOffDrawable = new ArrowOffDrawable(context);
    }

    public ArrowOffDrawable getArrowOffDrawable() {
        return arrowOffDrawable;
    }

    public void setArrowOffDrawable(ArrowOffDrawable drawable) {
        arrowOffDrawable = drawable;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        arrowOffDrawable.draw(canvas);
    }
}
