/*
 * Axis-aligned box around polygon points, filled in by PolygonBuilder.
 */
package com.valrelio.alarmix.view.polygon.geometry;

final class Bounds {
	
	public float minX;
	public float maxX;
	public float minY;
	public float maxY;

	Bounds() {
		minX = maxX = minY = maxY = Float.NEGATIVE_INFINITY;
	}
	
}
