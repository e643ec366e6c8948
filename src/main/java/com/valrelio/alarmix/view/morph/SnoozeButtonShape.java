/*
 * Morph shape for the snooze button: trigger passes on to the button's transition, and buildPath
 * lays out a five-point polygon.
 */
package com.valrelio.alarmix.view.morph;

import com.valrelio.alarmix.view.controls.main.snooze.button.SnoozeButton;
import com.valrelio.alarmix.view.polygon.geometry.Point;
import com.valrelio.alarmix.view.polygon.geometry.PolygonBuilder;

public final class SnoozeButtonShape
extends MorphShape {

	private SnoozeButton button;

	public SnoozeButtonShape(SnoozeButton button, float scale) {
		super(scale);
		this.button = button;
	}

	@Override
	public final void trigger() {
		button.transition();
	}

	@Override
	protected final void buildPath(float scale) {
		// Coordinates are fractions of scale; with scale 800 the first point is (265, 500). build
		// adds the closing edge, giving five edges.
		this.path = new PolygonBuilder()
				.addPoint(new Point(0.33125f * scale, 0.625f * scale))
				.addPoint(new Point(0.44625f * scale, 0.685f * scale))
				.addPoint(new Point(0.41833332f * scale, 0.78583336f * scale))
				.addPoint(new Point(0.32916668f * scale, 0.74833333f * scale))
				.addPoint(new Point(0.26666668f * scale, 0.685f * scale)).build();
	}

}
