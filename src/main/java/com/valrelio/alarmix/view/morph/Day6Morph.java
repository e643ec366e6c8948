/*
 * Hit region for the sixth weekday button: a four-vertex outline sized by one scale factor on both
 * axes, whose release calls that button's transition.
 */
package com.valrelio.alarmix.view.morph;

import com.valrelio.alarmix.view.controls.main.weekdays.Day6Button;
import com.valrelio.alarmix.view.polygon.geometry.Point;
import com.valrelio.alarmix.view.polygon.geometry.PolygonBuilder;

public final class Day6Morph extends UnsupportedShape {

    private Day6Button dayButton;

    public Day6Morph(Day6Button dayButton, float scale) {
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
        // With scale 480, the first vertex is (339.5, 136.3).
        path = new PolygonBuilder()
                .addPoint(new Point(0.70729166F * scale, 0.28395835F * scale))
                .addPoint(new Point(0.764375F * scale, 0.36375F * scale))
                .addPoint(new Point(0.67875F * scale, 0.40854168F * scale))
                .addPoint(new Point(0.63854164F * scale, 0.353125F * scale))
                .build();
    }
}
