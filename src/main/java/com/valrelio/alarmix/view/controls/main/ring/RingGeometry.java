package com.valrelio.alarmix.view.controls.main.ring;

import com.valrelio.alarmix.view.polygon.geometry.Point;

public final class RingGeometry {

    /**
     * Rotates the angle back by 90 degrees and wraps it into 0 to 360. Example: 30 becomes 300.
     */
    public static float normalizeAngle(final float angle) {
        final float rotated = angle - 90.0f;
        return rotated < 0.0f ? rotated + 360.0f : rotated;
    }

    public final int quadrantOf(final double x, final double y, final float r) {
        final Point point = toPoint((float) x, (float) y, r);
        return quadrant(point.x, point.y);
    }

    // converts view coordinates into coordinates relative to the dial centre with the y axis pointing up
    public static Point toPoint(final float x, final float y, final float r) {
        return new Point(x - r / 2, r - y - r / 2);
    }

    /**
     * A point on an axis goes to the quadrant on the positive side: (0, 0) is quadrant 1, and (-1,
     * 0) is quadrant 2.
     */
    public static int quadrant(final double x, final double y) {
        return x >= 0 ? y >= 0 ? 1 : 4 : y >= 0 ? 2 : 3;
    }

}
