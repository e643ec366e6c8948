/*
 * Hit region for the first weekday button: a four-vertex outline sized by one scale factor on both
 * axes, whose release calls that button's transition.
 */
package com.valrelio.alarmix.view.morph;

import com.valrelio.alarmix.view.controls.main.weekdays.Day1Button;
import com.valrelio.alarmix.view.polygon.geometry.Point;
import com.valrelio.alarmix.view.polygon.geometry.PolygonBuilder;

public final class Day1Morph extends UnsupportedShape {

    private Day1Button dayButton;

    public Day1Morph(Day1Button dayButton, float scale) {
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
        // With scale 480, the first vertex is (107.6, 182.5).
        path = new PolygonBuilder()
                .addPoint(new Point(0.22416666F * scale, 0.38020834F * scale))
                .addPoint(new Point(0.30791667F * scale, 0.41458333F * scale))
                .addPoint(new Point(0.29395834F * scale, 0.49375F * scale))
                .addPoint(new Point(0.20104167F * scale, 0.483125F * scale))
                .build();
    }
}
