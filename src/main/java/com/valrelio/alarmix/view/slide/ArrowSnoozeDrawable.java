/*
 * Draws one white, 2px, open chevron made of two stroked lines inside its bounds. Alpha is kept in
 * a field, and each onDraw builds a new paint that uses it, so setAlpha takes effect at the next
 * draw.
 */
package com.valrelio.alarmix.view.slide;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.shapes.Shape;

import com.valrelio.alarmix.view.drawable.BaseDrawable;

public final class ArrowSnoozeDrawable extends BaseDrawable {

    private int alphaValue;

    public final int getAlpha() {
        return this.alphaValue;
    }

    public final void setAlpha(int alpha) {
        this.alphaValue = alpha;
    }

    protected ArrowSnoozeDrawable(Context context) {
        super(context);
    }

    protected final void onDraw(Shape shape, Canvas canvas, Paint paint) {
        super.onDraw(shape, canvas, paint);
        float left = this.getDrawableBounds().left;
        float top = this.getDrawableBounds().top;
        float right = this.getDrawableBounds().right;
        float bottom = this.getDrawableBounds().bottom;
        Path path = new Path();
        // The path runs from the top-left corner down to x = 0 on the bottom edge, then up to the
        // top-right corner. It is stroked and not filled.
        path.moveTo(left, top);
        path.lineTo(0.0F, bottom);
        path.lineTo(right, top);
        Paint strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeWidth(2.0F);
        strokePaint.setColor(Color.WHITE);
        strokePaint.setAlpha(this.getAlpha());
        canvas.drawPath(path, strokePaint);
    }
}
