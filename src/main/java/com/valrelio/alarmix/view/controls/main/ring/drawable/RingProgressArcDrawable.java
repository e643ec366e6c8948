/*
 * Paints the main progress arc as a stroke. Its width and radius come from styled attributes, and
 * RingDrawable can scale both down near the end of a turn. Each draw wraps both angles, works out
 * the sweep between them, and draws the complementary arc starting at the normalized end angle.
 */
package com.valrelio.alarmix.view.controls.main.ring.drawable;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.valrelio.alarmix.AlarmixResourceIds;
import com.valrelio.alarmix.core.DisplayUtils;

public final class RingProgressArcDrawable extends RingArcDrawable {

    private float strokeWidth;
    private float radiusScale;
    private float strokeScale = 1.0f;
    private float boundsScale = 1.0f;
    private RectF arcBounds;


    public RingProgressArcDrawable(Context context, TypedArray typedArray) {
        super(context);

        // Read as a fraction with a default of 0.1, then passed through both DisplayUtils helpers
        // with alarmSize before it is used as the stroke width.
        strokeWidth = typedArray.getFloat(AlarmixResourceIds.alarmic_progress12_relative_width, 0.1f);
        strokeWidth = DisplayUtils.dpToPixels(context, DisplayUtils.scaleByDensity(context, alarmSize, strokeWidth));

        radiusScale = typedArray.getFloat(AlarmixResourceIds.alarmic_progress12_relative_radius, 0.82f);
        radiusScale = DisplayUtils.scaleByDensity(context, alarmSize, radiusScale);

        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setStyle(Paint.Style.STROKE);
    }

    public final void setColor(int color){
        paint.setColor(color);
    }

    public final void setStrokeScale(float value){
        this.strokeScale = value;
    }

    public final void setBoundsScale(float value){
        this.boundsScale = value;
    }


    @Override
    public final void draw(Canvas canvas) {

        // Normalized from the end angle as given, before it is wrapped.
        float normalizedEndAngle = converter.normalizeAngle(this.getEndAngle());

        // The wrapped values are written back, so drawing changes the stored angles as a side
        // effect.
        this.setEndAngle(RingArcDrawable.wrapAngle(this.getEndAngle()));
        this.setStartAngle(RingArcDrawable.wrapAngle(this.getStartAngle()));

        float sweepAngle;
        // Example: start 100 and end 40 give a sweep of 300; start 40 and end 100 give 60; equal
        // angles give 360.
        if (this.getEndAngle() <= this.getStartAngle()) {
            sweepAngle = 360.0f - (this.getStartAngle() - this.getEndAngle());
        } else {
            sweepAngle = this.getEndAngle() - this.getStartAngle();
        }

        // Each edge is multiplied, which scales the rectangle about the canvas origin, not about
        // its own centre.
        float leftOffset = getDrawableBounds().left * radiusScale * boundsScale;
        float topOffset = getDrawableBounds().top * radiusScale * boundsScale;
        float rightOffset = getDrawableBounds().right * radiusScale * boundsScale;
        float bottomOffset = getDrawableBounds().bottom * radiusScale * boundsScale;

        arcBounds = new RectF(leftOffset, topOffset, rightOffset, bottomOffset);

        paint.setStrokeWidth(strokeWidth * strokeScale);

        // Draws 360 - sweep degrees, the part the sweep does not cover: 60 for a sweep of 300, and
        // nothing when the two angles are equal.
        canvas.drawArc(arcBounds, normalizedEndAngle, -sweepAngle + 360.0f, false, paint);
    }
}
