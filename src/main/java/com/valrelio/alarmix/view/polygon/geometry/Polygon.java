package com.valrelio.alarmix.view.polygon.geometry;

import java.util.List;

/**
 * Closed polygon whose edges come from PolygonBuilder, with cached bounds for a fast rejection
 * test.
 */
public class Polygon {
	
	private final Bounds bounds;
	private final List edges;

	Polygon(List edges, Bounds bounds) {
		this.edges = edges;
		this.bounds = bounds;
	}

	public final boolean contains(Point point) {
		boolean contains = false;
		// Points outside the bounding box are rejected before any edge is tested; box edges count
		// as inside the box.
		if (point.x < bounds.minX || point.x > bounds.maxX || //
				point.y < bounds.minY || point.y > bounds.maxY) {
			return false;
		}
		// The ray starts one hundredth of the width left of the box, e.g. width 80 gives a start
		// 0.8 left of minX, so the start never lies on an edge.
		float width = bounds.maxX - bounds.minX;
		float offset = width / 100f;
		// cast a ray from just left of the bounds to the point
		Point start = new Point(bounds.minX - offset, bounds.minY);
		Segment pointToSegment = new Segment(start, point);
		int intersections = 0;
		for (Object edge: edges) {
			Segment edgeSegment = (Segment)edge;
			Point segmentIntersection = null;
			boolean isIntersect = false;
			if (!pointToSegment.isVertical() && !edgeSegment.isVertical()) {
				// regular case (not vertical)
				if (pointToSegment.getSlope() - edgeSegment.getSlope() == 0) {
					// Slope is parallel
					isIntersect = false;
				}
				else {
					// we got intersection point
					float x = (edgeSegment.getIntercept() - pointToSegment.getIntercept()) / //
							(pointToSegment.getSlope() - edgeSegment.getSlope());
					float y = edgeSegment.getSlope() * x + edgeSegment.getIntercept();
					segmentIntersection = new Point(x, y);
				}
			}
			else if (pointToSegment.isVertical() && !edgeSegment.isVertical()) {
				// the ray is vertical
				float x = pointToSegment.getStart().x;
				float y = edgeSegment.getSlope() * x + edgeSegment.getIntercept();
				segmentIntersection = new Point(x,y);
			}
			else if (!pointToSegment.isVertical() && edgeSegment.isVertical()) {
				// the edge is vertical
				float x = edgeSegment.getStart().x;
				float y = pointToSegment.getSlope() * x + pointToSegment.getIntercept();
				segmentIntersection = new Point(x, y);
			}
			else {
				// Parallel and Identical Vertical lines
				isIntersect = false;
			}
			// A crossing counts only when it lies within both the edge's box and the ray's box;
			// parallel and vertical-vertical pairs never count.
			if (segmentIntersection != null && edgeSegment.containsPoint(segmentIntersection) &&
					pointToSegment.containsPoint(segmentIntersection)) {
				isIntersect = true;
			}
			if (isIntersect) {
				intersections++;
			}
		}
		// An odd number of intersections means the point lies inside the polygon.
		contains = (intersections % 2 == 1);
		return contains;
	}

}
