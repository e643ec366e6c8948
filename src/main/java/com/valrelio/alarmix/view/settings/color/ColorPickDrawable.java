/*
 * Paints two concentric circles at the center of the drawable bounds: a filled circle in the
 * center color, then a 1.5-pixel stroked ring in the border color with its own alpha. Each radius
 * is half the bounds height times its scale, so with height 100 and the 0.05 default the radius is
 * 2.5.
 */
package com.valrelio.alarmix.view.settings.color;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.shapes.Shape;

import com.valrelio.alarmix.view.drawable.BaseDrawable;

public class ColorPickDrawable extends BaseDrawable {
    private int centerColor, borderColor;
    /**
     * Starts at 0, which keeps the ring fully transparent until setBorderAlpha is called.
     */
    private int borderAlpha;
    private float centerScale,borderScale;

    public ColorPickDrawable(Context context, TypedArray attrs){
        super(context);
        // Reads attribute indexes 47 and 48 from the caller's array, falling back to 0.05 when
        // they are absent.
        centerScale = attrs.getFloat(47, .05f);
        borderScale = attrs.getFloat(48, .05f);
    }

    public int getCenterColor() {
        return centerColor;
    }

    public void setCenterColor(int centerColor) {
        this.centerColor = centerColor;
    }

    public int getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
    }

    public void setBorderAlpha(int borderAlpha) {
        this.borderAlpha = borderAlpha;
    }

    @Override protected void onDraw(Shape shape, Canvas canvas, Paint paint) {
        super.onDraw(shape, canvas, paint);
        // The fill is drawn before the ring, so the ring sits on top of the fill's edge.
        canvas.drawCircle(getDrawableBounds().centerX(), getDrawableBounds().centerY(), getDrawableBounds().height() * .5f * centerScale, getCenterPaint());
        canvas.drawCircle(getDrawableBounds().centerX(), getDrawableBounds().centerY(), getDrawableBounds().height() * .5f * borderScale, getBorderPaint());
    }

    private Paint getCenterPaint() {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(centerColor);

        p.setStyle(Paint.Style.FILL_AND_STROKE);
        return p;
    }

    private Paint getBorderPaint() {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(borderColor);
        // This call must come after setColor, because setColor also replaces the alpha channel
        // with the color's own.
        p.setAlpha(borderAlpha);
        p.setStyle(Paint.Style.STROKE);
        p.setAntiAlias(true);
        p.setStrokeWidth(1.5F);
        return p;
    }
}
