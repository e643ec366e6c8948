/*
 * Base for touch regions: each builds one polygon, hit-tests points against it and defines its own
 * trigger.
 */
package com.valrelio.alarmix.view.morph;

import com.valrelio.alarmix.view.polygon.geometry.Point;
import com.valrelio.alarmix.view.polygon.geometry.Polygon;

public abstract class MorphShape {

    protected Polygon path;

    protected MorphShape(float scale) {
        // Runs before a subclass constructor assigns its fields, so buildPath may rely only on its
        // scale argument.
        buildPath(scale);
    }

    public final boolean contains(Point point) {
        return path.contains(point);
    }

    public abstract void trigger();

    protected abstract void buildPath(float scale);
}
