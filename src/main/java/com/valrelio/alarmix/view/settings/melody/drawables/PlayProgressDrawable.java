/*
 * Draws a progress arc that starts at the top and sweeps clockwise by the angle last passed to
 * setSweepAngle. Color and sweep are plain fields read at draw time, so callers set them and then
 * redraw to show new progress.
 */
package com.valrelio.alarmix.view.settings.melody.drawables;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.shapes.Shape;

import com.valrelio.alarmix.view.drawable.BaseDrawable;

public class PlayProgressDrawable extends BaseDrawable {

    private float sweepAngle;
    private int color;

    public void setSweepAngle(float sweepAngle) {
        this.sweepAngle = sweepAngle;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    protected PlayProgressDrawable() {
        super(null);
    }

    @Override
    protected void onDraw(Shape shape, Canvas canvas, Paint paint) {
        super.onDraw(shape, canvas, paint);

        // The arc runs on the oval that fills the bounds.
        float left = getDrawableBounds().left;
        float top = getDrawableBounds().top;
        float right = getDrawableBounds().right;
        float bottom = getDrawableBounds().bottom;
        RectF rect = new RectF(left, top, right, bottom);

        Paint arcPaint = new Paint();
        arcPaint.setColor(color);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setAntiAlias(true);
        // A width of 0 draws a hairline, one pixel wide whatever the canvas scale.
        arcPaint.setStrokeWidth(0f);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        // Android measures angles clockwise from east, so 270 is the top of the oval. A sweep of
        // 90 ends at the right and 360 closes the ring.
        canvas.drawArc(rect, 270f, sweepAngle, false, arcPaint);
    }

}
