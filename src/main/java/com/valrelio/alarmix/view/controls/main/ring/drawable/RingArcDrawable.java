/*
 * Base class for the ring's arc layers. It holds a start and end angle in degrees, an alpha value,
 * the bounds rectangle and a paint that each subclass creates. wrapAngle lets subclasses pull an
 * angle that is past one turn back down before they compute a sweep.
 */
package com.valrelio.alarmix.view.controls.main.ring.drawable;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.RectF;

import com.valrelio.alarmix.view.controls.main.ring.RingGeometry;
import com.valrelio.alarmix.view.drawable.BaseDrawable;

public class RingArcDrawable extends BaseDrawable {
    protected RingGeometry converter = new RingGeometry();
    protected Paint paint;
    private int alpha;
    private float startAngle;
    private float endAngle;

    public RingArcDrawable(Context context) {
        super(context);
        this.context = context;
    }

    public final void setDrawableBounds(RectF rectF) {
        this.bounds = rectF;
    }

    public final float getStartAngle() {
        return this.startAngle;
    }

    /**
     * The setter is protected, so only subclasses and classes in this package, such as
     * RingDrawable, can move the arc ends.
     */
    protected final void setStartAngle(float angle) {
        this.startAngle = angle;
    }

    public final float getEndAngle() {
        return this.endAngle;
    }

    protected final void setEndAngle(float angle) {
        this.endAngle = angle;
    }

    @Override
    public int getAlpha() {
        return this.alpha;
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    /**
     * Removes at most one turn: 400 becomes 40, 360 stays 360, and values at or below 360 pass
     * through unchanged.
     */
    protected static float wrapAngle(float angle) {
        if (angle > 360.0f) {
            return angle - 360.0f;
        }
        return angle;
    }
}
