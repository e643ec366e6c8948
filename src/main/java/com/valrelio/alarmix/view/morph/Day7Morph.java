/*
 * Hit region for the seventh weekday button: a four-vertex outline sized by one scale factor on
 * both axes, whose release calls that button's transition.
 */
package com.valrelio.alarmix.view.morph;

import com.valrelio.alarmix.view.controls.main.weekdays.Day7Button;
import com.valrelio.alarmix.view.polygon.geometry.Point;
import com.valrelio.alarmix.view.polygon.geometry.PolygonBuilder;

public final class Day7Morph extends UnsupportedShape {

    private Day7Button dayButton;

    public Day7Morph(Day7Button dayButton, float scale) {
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
        // With scale 480, the first vertex is (369.8, 180.6).
        path = new PolygonBuilder()
                .addPoint(new Point(0.7704167F * scale, 0.37625F * scale))
                .addPoint(new Point(0.79479164F * scale, 0.48229167F * scale))
                .addPoint(new Point(0.7004167F * scale, 0.48541668F * scale))
                .addPoint(new Point(0.68333334F * scale, 0.41916665F * scale))
                .build();
    }
}
