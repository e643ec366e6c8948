/*
 * Draws a filled right-pointing triangle, sized from the bounds height. The constructor reads a
 * fixed stroke width from the typed array. Color and alpha are stored by their setters and go into
 * a new paint built at every onDraw, so a change shows at the next draw.
 */
package com.valrelio.alarmix.view.settings.melody.drawables;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.shapes.Shape;

import com.valrelio.alarmix.view.drawable.BaseDrawable;

public class PlayMelodyDrawable extends BaseDrawable {

    private int color;
    private float strokeWidth;
    private int alphaValue;

    public PlayMelodyDrawable(Context context, TypedArray a) {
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

        Path p = new Path();
        // The points are placed around the canvas point (0,0). With radius r and t = 0.2, the left
        // edge is at x = -0.2r and runs from y = -0.3r to 0.3r, and the tip is at x = 0.25r. For a
        // 40px-high bound, r = 20, so the edge is at x = -4 from y = -6 to 6 and the tip is at x =
        // 5.
        float t = 0.2f;
        float x1 = -t * radius;
        float y1 = -t * 1.5f * radius;
        p.moveTo(x1, y1);
        p.lineTo(x1, t * 1.5f * radius);
        p.lineTo(t * 1.25f * radius, 0f);
        p.lineTo(x1, y1);
        canvas.drawPath(p, linePaint);
    }

    private Paint getLinePaint() {
        Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(color);
        // FILL_AND_STROKE fills the triangle and also strokes its outline, so the stroke width
        // makes the mark larger than the path by half the width on each side.
        linePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        linePaint.setStrokeWidth(strokeWidth);
        linePaint.setAntiAlias(true);
        linePaint.setAlpha(alphaValue);
        return linePaint;
    }

}
