/*
 * Hit region for the fourth weekday button: a four-vertex outline sized by one scale factor on
 * both axes, whose release calls that button's transition.
 */
package com.valrelio.alarmix.view.morph;

import com.valrelio.alarmix.view.controls.main.weekdays.Day4Button;
import com.valrelio.alarmix.view.polygon.geometry.Point;
import com.valrelio.alarmix.view.polygon.geometry.PolygonBuilder;

public final class Day4Morph extends UnsupportedShape {

    private Day4Button dayButton;

    public Day4Morph(Day4Button dayButton, float scale) {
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
        // With scale 480, the first vertex is (220.7, 95.7).
        path = new PolygonBuilder()
                .addPoint(new Point(0.45979166F * scale, 0.199375F * scale))
                .addPoint(new Point(0.5783333F * scale, 0.20541666F * scale))
                .addPoint(new Point(0.5625F * scale, 0.29791668F * scale))
                .addPoint(new Point(0.47541666F * scale, 0.29833335F * scale))
                .build();
    }
}
