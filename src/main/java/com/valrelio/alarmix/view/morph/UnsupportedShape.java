/*
 * Shape whose trigger and buildPath both throw UnsupportedOperationException whenever called.
 */
package com.valrelio.alarmix.view.morph;

public class UnsupportedShape
extends MorphShape {

	public UnsupportedShape(float scale) {
		super(scale);
	}

	@Override
	public void trigger() {
		throw new UnsupportedOperationException();
	}

	@Override
	protected void buildPath(float scale) {
		throw new UnsupportedOperationException();
	}

}
