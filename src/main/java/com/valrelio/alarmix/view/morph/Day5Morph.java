/*
 * Hit region for the fifth weekday button: a four-vertex outline sized by one scale factor on both
 * axes, whose release calls that button's transition.
 */
package com.valrelio.alarmix.view.morph;

import com.valrelio.alarmix.view.controls.main.weekdays.Day5Button;
import com.valrelio.alarmix.view.polygon.geometry.Point;
import com.valrelio.alarmix.view.polygon.geometry.PolygonBuilder;

public final class Day5Morph extends UnsupportedShape {

    private Day5Button dayButton;
    public Day5Morph(Day5Button dayButton, float scale) {
        super(scale);
        this.dayButton = dayButton;
    }

    /**
     * MorphController calls this on touch up when this region was the last one matched at the
     * preceding touch down.
     */
    @Override
    public final void trigger() {
        dayButton.transition();
    }

    @Override
    protected final void buildPath(float scale) {
        // With scale 480, the first vertex is (285.6, 102.3).
        path = new PolygonBuilder()
                .addPoint(new Point(0.595F * scale, 0.213125F * scale))
                .addPoint(new Point(0.698125F * scale, 0.2725F * scale))
                .addPoint(new Point(0.6333333F * scale, 0.34479168F * scale))
                .addPoint(new Point(0.5704167F * scale,  0.30354166F * scale))
                .build();
    }
}
