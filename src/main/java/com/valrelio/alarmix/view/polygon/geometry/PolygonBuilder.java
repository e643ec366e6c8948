/*
 * Builds a Polygon from points in order. addPoint widens the bounds and, from the second point on,
 * adds an edge from the previous point. build closes the ring and throws below three points.
 */
package com.valrelio.alarmix.view.polygon.geometry;

import java.util.ArrayList;
import java.util.List;

public final class PolygonBuilder {

	private Bounds bounds;
	private List edges;
	private boolean empty;
	private List points;
	private boolean closed;
	
	public PolygonBuilder() {
		bounds = null;
		edges = new ArrayList();
		points = new ArrayList();
		empty = true;
		closed = false;
	}

	public final PolygonBuilder addPoint(Point point) {
		// The first point sets all four bounds, replacing the NEGATIVE_INFINITY defaults.
		if (empty) {
			bounds = new Bounds();
			bounds.maxX = point.x;
			bounds.minX = point.x;
			bounds.maxY = point.y;
			bounds.minY = point.y;
			empty = false;
		}
		else {
			// The else-if suffices because min never exceeds max, so a value above maxX cannot be
			// below minX.
			if (point.x > bounds.maxX) {
				bounds.maxX = point.x;
			}
			else if (point.x < bounds.minX) {
				bounds.minX = point.x;
			}
			if (point.y > bounds.maxY) {
				bounds.maxY = point.y;
			}
			else if (point.y < bounds.minY) {
				bounds.minY = point.y;
			}
		}
		points.add(point);
		if (points.size() > 1) {
			Segment segment = new Segment(((Point) points.get(points.size() - 2)), point);
			edges.add(segment);
		}
		return this;
	}

	public final Polygon build() {
		if (points.size() < 3) {
			throw new RuntimeException("Polygon must have at least 3 points");
		}
		else {
			// Points A, B, C give edges AB and BC from addPoint, then CA here.
			edges.add(new Segment(((Point) points.get(points.size() - 1)), ((Point) points.get(0))));
			return new Polygon(edges, bounds);
		}
	}
}
