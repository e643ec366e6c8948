/*
 * Hit region for the ten option on the snooze bar: a four-vertex outline on the shared scale whose
 * trigger calls selectTen on the bar manager.
 */
package com.valrelio.alarmix.view.morph;

import com.valrelio.alarmix.view.controls.main.snooze.bar.active.SnoozeBarManager;
import com.valrelio.alarmix.view.polygon.geometry.Point;
import com.valrelio.alarmix.view.polygon.geometry.PolygonBuilder;

public final class Snooze10Morph extends MorphShape {

    private SnoozeBarManager snoozeBar;

    public Snooze10Morph(SnoozeBarManager snoozeBar, float scale) {
        super(scale);
        this.snoozeBar = snoozeBar;
    }

    /**
     * MorphController calls this at touch down rather than on release, and skips it on touch up.
     */
    @Override
    public final void trigger() {
        snoozeBar.selectTen();
    }

    @Override
    protected final void buildPath(float scale) {
        // With scale 480, the first vertex is (290.4, 305.4).
        path = new PolygonBuilder()
                .addPoint(new Point(0.605F * scale, 0.63625F * scale))
                .addPoint(new Point(0.65229166F * scale, 0.59875F * scale))
                .addPoint(new Point(0.746875F * scale, 0.67104167F * scale))
                .addPoint(new Point(0.6716667F * scale, 0.7445833F * scale))
                .build();
    }
}
