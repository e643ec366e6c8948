/*
 * Hit region for the third weekday button: a four-vertex outline sized by one scale factor on both
 * axes, whose release calls that button's transition.
 */
package com.valrelio.alarmix.view.morph;

import com.valrelio.alarmix.view.controls.main.weekdays.Day3Button;
import com.valrelio.alarmix.view.polygon.geometry.Point;
import com.valrelio.alarmix.view.polygon.geometry.PolygonBuilder;

public final class Day3Morph extends UnsupportedShape {

    private Day3Button dayButton;

    public Day3Morph(Day3Button dayButton, float scale) {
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
        // With scale 480, the first vertex is (162.0, 118.6).
        path = new PolygonBuilder()
                .addPoint(new Point(0.3375F * scale, 0.24708334F * scale))
                .addPoint(new Point(0.42958334F * scale, 0.20479167F * scale))
                .addPoint(new Point(0.46145833F * scale, 0.29520833F * scale))
                .addPoint(new Point(0.39729166F * scale, 0.325625F * scale))
                .build();
    }
}
