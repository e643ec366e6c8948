/*
 * Hit region for the central button: a six-vertex outline sized by one scale factor, whose release
 * is passed on to the button view's applyState.
 */
package com.valrelio.alarmix.view.morph;

import com.valrelio.alarmix.view.controls.main.centralbutton.ButtonView;
import com.valrelio.alarmix.view.polygon.geometry.Point;
import com.valrelio.alarmix.view.polygon.geometry.PolygonBuilder;

public final class CentralButtonMorph extends MorphShape {

    private ButtonView button;

    public CentralButtonMorph(ButtonView button, float scale) {
        super(scale);
        this.button = button;
    }

    /**
     * Runs on release, and only when this region was the one remembered at touch down.
     * MorphController has already called toggleAlarm on the alarm controller at touch down, so a
     * tap here does both steps, in that order.
     */
    @Override
    public final void trigger() {
        button.applyState();
    }

    @Override
    protected final void buildPath(float scale) {
        // Each vertex multiplies the same scale on both axes. With scale 480, the first vertex is
        // (157.1, 206.6).
        path = new PolygonBuilder()
                .addPoint(new Point(0.32729167F * scale, 0.43041667F * scale))
                .addPoint(new Point(0.66583335F * scale, 0.43166667F * scale))
                .addPoint(new Point(0.66520834F * scale, 0.549375F * scale))
                .addPoint(new Point(0.54895836F * scale, 0.63458335F * scale))
                .addPoint(new Point(0.42875F * scale, 0.634375F * scale))
                .addPoint(new Point(0.32416666F * scale, 0.55541664F * scale))
                .build();
    }
}
