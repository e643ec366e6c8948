/*
 * Mutable point; toString prints two decimals, e.g. (1.50,2.00).
 */
package com.valrelio.alarmix.view.polygon.geometry;

public final class Point {

	public float x;
	public float y;
	
	public Point(float x, float y) {
		this.x = x; 
		this.y = y; 
	}

	@Override
	public final String toString() {
		return String.format("(%.2f,%.2f)", x, y);
	}
	
}
