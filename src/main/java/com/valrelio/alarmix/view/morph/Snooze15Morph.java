/*
 * Hit region for the fifteen option on the snooze bar: a four-vertex outline on the shared scale
 * whose trigger calls selectFifteen on the bar manager.
 */
package com.valrelio.alarmix.view.morph;

import com.valrelio.alarmix.view.controls.main.snooze.bar.active.SnoozeBarManager;
import com.valrelio.alarmix.view.polygon.geometry.Point;
import com.valrelio.alarmix.view.polygon.geometry.PolygonBuilder;

public final class Snooze15Morph extends MorphShape {

    private SnoozeBarManager snoozeBar;

    public Snooze15Morph(SnoozeBarManager snoozeBar, float scale) {
        super(scale);
        this.snoozeBar = snoozeBar;
    }

    /**
     * MorphController calls this at touch down rather than on release, and skips it on touch up.
     */
    @Override
    public final void trigger() {
        snoozeBar.selectFifteen();
    }

    @Override
    protected final void buildPath(float scale) {
        // With scale 480, the first vertex is (336.5, 252.5).
        path = new PolygonBuilder()
                .addPoint(new Point(0.70104164F * scale,  0.5260417F * scale))
                .addPoint(new Point(0.79020834F * scale, 0.5520833F * scale))
                .addPoint(new Point(0.7527083F * scale, 0.66041666F * scale))
                .addPoint(new Point(0.660625F * scale, 0.59229165F * scale))
                .build();
    }
}
