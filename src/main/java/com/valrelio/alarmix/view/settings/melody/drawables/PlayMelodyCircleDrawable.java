/*
 * Draws a stroked circle centred in the drawable's bounds, with both radius and line width scaled
 * from the bounds height so it grows with the view. The constructor reads the two scale factors
 * once from the typed array. setColor and setAlpha only store values, and each onDraw builds a
 * fresh paint from them, so a change shows at the next draw.
 */
package com.valrelio.alarmix.view.settings.melody.drawables;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.shapes.Shape;

import com.valrelio.alarmix.view.drawable.BaseDrawable;

public class PlayMelodyCircleDrawable extends BaseDrawable {

    private int color;
    private float strokeScale;
    private float radiusScale;
    private int alphaValue;

    public PlayMelodyCircleDrawable(Context context, TypedArray a) {
        super(context);
        // Stroke width is this factor times the bounds height; the default 0.04, as melody_item
        // sets it, gives a 40px-high bound a 1.6px-wide line.
        strokeScale = a.getFloat(38, 0.04f);
        // Radius is half the bounds height times this factor; with the default 0.8, a 40px-high
        // bound gives a 16px radius.
        radiusScale = a.getFloat(37, 0.8f);
    }

    public void setColor(int color) {
        this.color = color;
    }

    @Override
    public void setAlpha(int alpha) {
        // The alpha (0 to 255) is kept here and applied by getLinePaint on every draw.
        alphaValue = alpha;
    }

    @Override
    protected void onDraw(Shape shape, Canvas canvas, Paint paint) {
        super.onDraw(shape, canvas, paint);

        Paint linePaint = getLinePaint();

        float cx = getDrawableBounds().centerX();
        float cy = getDrawableBounds().centerY();
        float radius = getDrawableBounds().height() * 0.5f * radiusScale;

        canvas.drawCircle(cx, cy, radius, linePaint);
    }

    private Paint getLinePaint() {
        Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(color);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(getDrawableBounds().height() * strokeScale);
        linePaint.setAntiAlias(true);
        linePaint.setAlpha(alphaValue);
        return linePaint;
    }

}
