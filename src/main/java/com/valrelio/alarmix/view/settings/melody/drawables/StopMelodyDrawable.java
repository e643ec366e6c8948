/*
 * Draws a filled square sized from the bounds height. The constructor reads a stroke width from
 * the typed array. Color and alpha are stored by their setters and go into a new paint built at
 * each onDraw, so changes show at the next draw.
 */
package com.valrelio.alarmix.view.settings.melody.drawables;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.shapes.Shape;

import com.valrelio.alarmix.view.drawable.BaseDrawable;

public class StopMelodyDrawable extends BaseDrawable {

    private int color;
    private float strokeWidth;
    private int alphaValue;

    public StopMelodyDrawable(Context context, TypedArray a) {
        super(context);
        strokeWidth = a.getFloat(38, 2);
        a.getFloat(37, 0.8f);
    }

    public void setColor(int color) {
        this.color = color;
    }

    @Override
    public void setAlpha(int alpha) {
        alphaValue = alpha;
    }

    @Override
    protected void onDraw(Shape shape, Canvas canvas, Paint paint) {
        super.onDraw(shape, canvas, paint);

        Paint linePaint = getLinePaint();

        float cx = getDrawableBounds().centerX();
        float cy = getDrawableBounds().centerY();
        float radius = getDrawableBounds().height() * 0.5f;

        // The half side of the square is a quarter of the half height. For a 40px-high bound, r =
        // 20 and b = 5, so the path runs from (-5,-5) to (5,5) around the canvas point (0,0). That
        // is 10px a side before the stroke adds to it.
        float b = 0.25f * radius;
        Path p = new Path();
        p.moveTo(-b, -b);
        p.lineTo(-b, b);
        p.lineTo(b, b);
        p.lineTo(b, -b);
        p.lineTo(-b, -b);
        canvas.drawPath(p, linePaint);
    }

    private Paint getLinePaint() {
        Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(color);
        linePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        linePaint.setStrokeWidth(strokeWidth);
        linePaint.setAntiAlias(true);
        linePaint.setAlpha(alphaValue);
        return linePaint;
    }

}
