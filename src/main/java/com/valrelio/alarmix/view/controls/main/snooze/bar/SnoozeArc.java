/*
 * Draws one arc of a snooze bar as an anti-aliased stroke inside the drawable bounds, scaled by a
 * factor. The caller gives the start angle, and the sweep, stroke width and scale factor come from
 * attributes. Color and alpha are set from outside. Alpha stays 0 until setAlpha runs, so a new
 * arc draws nothing visible.
 */
package com.valrelio.alarmix.view.controls.main.snooze.bar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.shapes.Shape;

import com.valrelio.alarmix.AlarmixResourceIds;
import com.valrelio.alarmix.core.DisplayUtils;
import com.valrelio.alarmix.view.drawable.BaseDrawable;

public final class SnoozeArc extends BaseDrawable {
    private int startAngle; // angle where curve starts (starts from +x axis)
    private int sweepAngle; // sweep of the arc in degrees
    private int color;
    private int alpha;

    private float strokeWidth;
    private float boundsScale;

    public SnoozeArc(Context context, int startAngle, TypedArray attributes) {
        super(context);

        this.startAngle = startAngle;
        // The sweep defaults to 1 degree when the attribute is missing.
        this.sweepAngle = attributes.getInt(AlarmixResourceIds.alarmic_snooze_arc_sweep_angle, 1);

        float scaledWidth;
        scaledWidth = DisplayUtils.scaleByDensity(context, alarmSize, attributes.getFloat(AlarmixResourceIds.alarmic_snooze_arc_width, 0.7f));
        strokeWidth = DisplayUtils.dpToPixels(context, scaledWidth);

        // The factor multiplies every edge of the bounds, so it also scales the distance from the
        // canvas origin: bounds 0,0,100,100 with a factor of 0.7 become 0,0,70,70.
        boundsScale = DisplayUtils.scaleByDensity(context, alarmSize, attributes.getFloat(AlarmixResourceIds.alarmic_snooze_arc_relative_radius, 0.7f));
    }

    public final void setColor(int color) {
        this.color = color;
    }

    @Override
    public final int getAlpha() {
        return alpha;
    }

    @Override
    public final void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public final void setInitialColor(int tintColor) {
        this.color = tintColor;
    }

    @Override
    protected final void onDraw(Shape shape, Canvas canvas, Paint paint) {
        super.onDraw(shape, canvas, paint);
        RectF oval = new RectF(
            getDrawableBounds().left*boundsScale,
            getDrawableBounds().top*boundsScale,
            getDrawableBounds().right*boundsScale,
            getDrawableBounds().bottom*boundsScale
        );
        float fromStartAngle = startAngle;
        float angle = sweepAngle;
        Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcPaint.setColor(color);
        arcPaint.setStyle(Paint.Style.STROKE);
        // Alpha must be set after setColor, because setColor also takes the paint's alpha from the
        // color and would override it.
        arcPaint.setAlpha(alpha);
        arcPaint.setStrokeWidth(strokeWidth);
        // With useCenter false, only the curve is drawn, with no lines to the center. Angles are
        // in degrees, clockwise from the +x axis.
        canvas.drawArc(oval, fromStartAngle, angle, false, arcPaint);
    }
}
