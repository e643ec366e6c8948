/*
 * Paints the arc used once the angle passes a full turn: a partial arc on an outer radius and a
 * full circle on an inner radius, both with one fixed stroke width. The sweep is worked out as in
 * RingProgressArcDrawable, but RingDrawable does not scale these radii.
 */
package com.valrelio.alarmix.view.controls.main.ring.drawable;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.valrelio.alarmix.AlarmixResourceIds;
import com.valrelio.alarmix.core.DisplayUtils;

public final class RingSecondaryArcDrawable extends RingArcDrawable {

    /**
     * Both radii are fractions read from styled attributes (defaults 0.8 and 0.85) and passed
     * through DisplayUtils. They are then used as multipliers on the bounds edges.
     */
    private float innerRadius, outerRadius;
    private float strokeWidth;


    public RingSecondaryArcDrawable(Context context, TypedArray typedArray) {
        super(context);

        strokeWidth = typedArray.getFloat(AlarmixResourceIds.alarmic_progress24_relative_width, 0.1f);
        strokeWidth = DisplayUtils.dpToPixels(context, DisplayUtils.scaleByDensity(context, alarmSize, strokeWidth));

        innerRadius = typedArray.getFloat(AlarmixResourceIds.alarmic_progress24_relative_radius1, 0.8f);
        innerRadius = DisplayUtils.scaleByDensity(context, alarmSize, innerRadius);

        outerRadius = typedArray.getFloat(AlarmixResourceIds.alarmic_progress24_relative_radius2, 0.85f);
        outerRadius = DisplayUtils.scaleByDensity(context, alarmSize, outerRadius);

        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setStyle(Paint.Style.STROKE);
        // The stroke width is set once here; draw does not change it.
        this.paint.setStrokeWidth(strokeWidth);
    }

    public final void setColor(int color){
        paint.setColor(color);
    }

    @Override
    public final void draw(Canvas canvas) {

        float normalizedEndAngle = converter.normalizeAngle(this.getEndAngle());

        this.setEndAngle(RingArcDrawable.wrapAngle(this.getEndAngle()));
        this.setStartAngle(RingArcDrawable.wrapAngle(this.getStartAngle()));

        float sweepAngle;

        // Example: a start of 370 wraps to 10; with an end of 100 the sweep is 90, and the outer
        // arc draws the remaining 270 degrees.
        if (this.getEndAngle() <= this.getStartAngle()) {
            sweepAngle = 360.0f - (this.getStartAngle() - this.getEndAngle());
        } else {
            sweepAngle = this.getEndAngle() - this.getStartAngle();
        }

        RectF outerRect = new RectF(
                outerRadius * getDrawableBounds().left,
                outerRadius * getDrawableBounds().top,
                outerRadius * getDrawableBounds().right,
                outerRadius * getDrawableBounds().bottom
        );

        canvas.drawArc(outerRect, normalizedEndAngle, -sweepAngle + 360.0f, false, this.paint);

        RectF innerRect = new RectF(
                innerRadius * getDrawableBounds().left,
                innerRadius * getDrawableBounds().top,
                innerRadius * getDrawableBounds().right,
                innerRadius * getDrawableBounds().bottom
        );

        // The inner ring is drawn as a full circle whatever the angles are.
        canvas.drawArc(innerRect, 0.0f, 360.0f, false, this.paint);

    }
}
