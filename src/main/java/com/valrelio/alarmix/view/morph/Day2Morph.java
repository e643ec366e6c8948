/*
 * Hit region for the second weekday button: a four-vertex outline sized by one scale factor on
 * both axes, whose release calls that button's transition.
 */
package com.valrelio.alarmix.view.morph;

import com.valrelio.alarmix.view.controls.main.weekdays.Day2Button;
import com.valrelio.alarmix.view.polygon.geometry.Point;
import com.valrelio.alarmix.view.polygon.geometry.PolygonBuilder;

public final class Day2Morph extends UnsupportedShape {

    private Day2Button dayButton;

    public Day2Morph(Day2Button dayButton, float scale) {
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
        // With scale 480, the first vertex is (150.9, 125.2).
        path = new PolygonBuilder()
                .addPoint(new Point(0.314375F * scale, 0.26083332F * scale))
                .addPoint(new Point(0.38229167F * scale, 0.32979167F * scale))
                .addPoint(new Point(0.32145834F * scale, 0.39791667F * scale))
                .addPoint(new Point(0.24020833F * scale, 0.349375F * scale))
                .build();
    }
}
