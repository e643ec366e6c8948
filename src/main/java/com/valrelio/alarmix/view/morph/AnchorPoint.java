package com.valrelio.alarmix.view.morph;

/**
 * A coordinate pair that can also flag whether it closes a path; the no-argument constructor
 * leaves it at (0,0) and not closed.
 */
public final class AnchorPoint {
	
	private boolean closed;
	private float x;
	private float y;
	
	public AnchorPoint() {
	}
	
	public AnchorPoint(float x, float y) {
		this.x = x;
		this.y = y; 
	}
	
	public AnchorPoint(boolean closed, float x, float y) {
		this.closed = closed; 
		this.x = x; 
		this.y = y; 
	}
	
	public final boolean isClosed() {
		return closed;
	}
	
	public final float getX() {
		return x;
	}
	
	public final float getY() {
		return y;
	}

}
