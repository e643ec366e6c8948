package com.valrelio.alarmix.view.morph;

/**
 * A coordinate pair that can also flag whether it is the first move after a touch down; the
 * no-argument constructor leaves it at (0,0) and not a first move.
 */
public final class AnchorPoint {
	
	private boolean firstMove;
	private float x;
	private float y;
	
	public AnchorPoint() {
	}
	
	public AnchorPoint(float x, float y) {
		this.x = x;
		this.y = y; 
	}
	
	public AnchorPoint(boolean firstMove, float x, float y) {
		this.firstMove = firstMove; 
		this.x = x; 
		this.y = y; 
	}
	
	public final boolean isFirstMove() {
		return firstMove;
	}
	
	public final float getX() {
		return x;
	}
	
	public final float getY() {
		return y;
	}

}
