/*
 * Gives the drawables here a rectangle ShapeDrawable whose bounds are recomputed on each draw to
 * be centred on the origin, with half-width and half-height equal to half the canvas size.
 * Subclasses call super.onDraw first and then place their content around (0,0), sizing it from the
 * alarm_size dimension read once at construction.
 */
package com.valrelio.alarmix.view.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.graphics.drawable.shapes.Shape;

import com.valrelio.alarmix.R;

public class BaseDrawable extends ShapeDrawable {

    protected Context context;
    protected RectF bounds;
    protected float alarmSize;

    private float halfWidth;
    private float halfHeight;

    protected BaseDrawable(Context context) {
        super(new RectShape());

        this.context = context;
        bounds = new RectF();
        alarmSize = context.getResources().getDimension(R.dimen.alarm_size);
    }

    protected float getHalfHeight() {
        return halfHeight;
    }

    protected float getHalfWidth() {
        return halfWidth;
    }

    /**
     * Returns the same RectF that onDraw overwrites each time, so a held reference follows later
     * draws.
     */
    public RectF getDrawableBounds() {
        return bounds;
    }

    @Override
    protected void onDraw(Shape shape, Canvas canvas, Paint paint) {
        super.onDraw(shape, canvas, paint);

        // A 400 by 200 canvas gives bounds (-200,-100,200,100). Until the first draw both halves
        // are 0 and bounds is the empty rectangle, still centred on (0,0).
        halfHeight = ((float)canvas.getHeight()) * 0.5f;
        halfWidth = ((float)canvas.getWidth()) * 0.5f;

        bounds.set(-halfWidth, -halfHeight, halfWidth, halfHeight);
    }
}
