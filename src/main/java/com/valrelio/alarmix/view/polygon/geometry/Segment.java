/*
 * Straight segment kept with its line y = slope * x + intercept; for example, (0,1)-(2,5) gives
 * slope 2 and intercept 1.
 */
package com.valrelio.alarmix.view.polygon.geometry;

public final class Segment {
	
	private final Point end;
	private float intercept;
	private final Point start;
	private float slope;
	private boolean vertical;

	public Segment(Point start, Point end) {
		this.slope = Float.NaN;
		this.intercept = Float.NaN;
		this.vertical = false;
		this.start = start;
		this.end = end;
		// Equal x values mark the segment vertical; slope and intercept then stay NaN, so callers
		// test isVertical first.
		if (end.x - start.x != 0) {
			this.slope = (end.y - start.y) / (end.x - start.x);
			this.intercept = start.y - slope * start.x;
		}
		else {
			vertical = true;
		}
	}
	
	/**
	 * Checks only the segment's bounding box, which is enough for a point already known to lie on
	 * its line.
	 */
	public final boolean containsPoint(Point point) {
		float maxX = (start.x > end.x ? start.x : end.x);
		float minX = (start.x < end.x ? start.x : end.x);
		float maxY = (start.y > end.y ? start.y : end.y);
		float minY = (start.y < end.y ? start.y: end.y);
		return point.x >= minX && point.x <= maxX && point.y >= minY && point.y <= maxY;
	}
	
	public final boolean isVertical() {
		return vertical;
	}
	
	public final float getSlope() {
		return slope;
	}
	
	public final float getIntercept() {
		return intercept;
	}
	
	public final Point getStart() {
		return start;
	}
	
	@Override
	public final String toString() {
		return String.format("%s-%s", start.toString(), end.toString());
	}

}
