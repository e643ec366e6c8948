/*
 * Redraws the AlarmicView on every animation frame; one instance is shared across its circle and
 * time animators.
 */
package com.valrelio.alarmix.view.controls.alarmic;

import android.animation.ValueAnimator;

final class AlarmicViewRedrawListener
implements
ValueAnimator.AnimatorUpdateListener {
	
	private AlarmicView view;

	AlarmicViewRedrawListener(AlarmicView view) {
		this.view = view;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator animation) {
		view.redraw();
	}

}
