/*
 * Calls the AlarmicNewView's redraw on each frame of the circle fade-in in animateColor.
 */
package com.valrelio.alarmix.view.controls.alarmic;

import android.animation.ValueAnimator;

final class NewViewRefreshListener
implements
ValueAnimator.AnimatorUpdateListener {
	
	private AlarmicNewView view;
	
	NewViewRefreshListener(AlarmicNewView view) {
		this.view = view;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator animation) {
		view.redraw();
	}

}
