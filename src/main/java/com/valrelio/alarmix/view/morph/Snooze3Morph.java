/*
 * Hit region for the three option on the snooze bar: a four-vertex outline on the shared scale
 * whose trigger calls selectThree on the bar manager.
 */
package com.valrelio.alarmix.view.morph;

import com.valrelio.alarmix.view.controls.main.snooze.bar.active.SnoozeBarManager;
import com.valrelio.alarmix.view.polygon.geometry.Point;
import com.valrelio.alarmix.view.polygon.geometry.PolygonBuilder;

public final class Snooze3Morph extends MorphShape {

    private SnoozeBarManager snoozeBar;

    public Snooze3Morph(SnoozeBarManager snoozeBar, float scale) {
        super(scale);
        this.snoozeBar = snoozeBar;
    }

    /**
     * MorphController calls this at touch down rather than on release, and skips it on touch up.
     */
    @Override
    public final void trigger() {
        snoozeBar.selectThree();
    }

    @Override
    protected final void buildPath(float scale) {
        // With scale 480, the first vertex is (219.8, 324.1).
        path = new PolygonBuilder()
                .addPoint(new Point(0.45791668F * scale,  0.67520833F * scale))
                .addPoint(new Point(0.534375F * scale,  0.6689583F * scale))
                .addPoint(new Point(0.560625F * scale,  0.79354167F * scale))
                .addPoint(new Point(0.43666667F * scale,  0.7920833F * scale))
                .build();
    }
}
