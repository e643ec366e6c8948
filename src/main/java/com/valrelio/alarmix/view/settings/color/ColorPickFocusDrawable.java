/*
 * Draws one circle, filled with a settable color, at the center of the drawable bounds, building a
 * fresh anti-aliased paint on every draw.
 */
package com.valrelio.alarmix.view.settings.color;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.shapes.Shape;

import com.valrelio.alarmix.view.drawable.BaseDrawable;

public class ColorPickFocusDrawable extends BaseDrawable {
    private int color;

    /**
     * Passes a null context to the base drawable; being protected, this constructor can be called
     * only from this package or from subclasses.
     */
    protected ColorPickFocusDrawable() {
        super(null);
    }

    public void setColor(int color) {
        this.color = color;
    }

    @Override protected void onDraw(Shape shape, Canvas canvas, Paint paint) {
        super.onDraw(shape, canvas, paint);
        canvas.drawCircle(getDrawableBounds().centerX(), getDrawableBounds().centerY(), getDrawableBounds().height() * .5f * 0f, getCenterPaint());
    }

    private Paint getCenterPaint() {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(color);

        p.setStyle(Paint.Style.FILL_AND_STROKE);
        return p;
    }
}
