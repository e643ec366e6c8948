/*
 * Hit region for the five option on the snooze bar: a four-vertex outline on the shared scale
 * whose trigger calls selectFive on the bar manager.
 */
package com.valrelio.alarmix.view.morph;

import com.valrelio.alarmix.view.controls.main.snooze.bar.active.SnoozeBarManager;
import com.valrelio.alarmix.view.polygon.geometry.Point;
import com.valrelio.alarmix.view.polygon.geometry.PolygonBuilder;

public final class Snooze5Morph extends MorphShape {

    private SnoozeBarManager snoozeBar;

    public Snooze5Morph(SnoozeBarManager snoozeBar, float scale) {
        super(scale);
        this.snoozeBar = snoozeBar;
    }

    /**
     * MorphController calls this at touch down rather than on release, and skips it on touch up.
     */
    @Override
    public final void trigger() {
        snoozeBar.selectFive();
    }

    @Override
    protected final void buildPath(float scale) {
        // With scale 480, the first vertex is (260.2, 320.0).
        path = new PolygonBuilder()
                .addPoint(new Point(0.5420833F * scale,  0.6666667F * scale))
                .addPoint(new Point(0.598125F * scale,  0.64145833F * scale))
                .addPoint(new Point(0.6645833F * scale,  0.7504167F * scale))
                .addPoint(new Point(0.5697917F * scale,  0.789375F * scale))
                .build();
    }
}
