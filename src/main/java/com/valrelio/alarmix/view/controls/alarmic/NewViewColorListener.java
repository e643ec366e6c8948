/*
 * Applies a stored color when animateColor's set ends: the circle and status line take it, and the
 * circle is hidden again. The other callbacks do nothing.
 */
package com.valrelio.alarmix.view.controls.alarmic;

import android.animation.Animator;

final class NewViewColorListener
implements
Animator.AnimatorListener {
	
	private AlarmicNewView view;
	private int color;
	
	NewViewColorListener(AlarmicNewView view, int newColor) {
		this.view = view;
		color = newColor;
	}

	@Override
	public final void onAnimationStart(Animator animation) {	}

	@Override
	public final void onAnimationEnd(Animator animation) {
		view.circleDrawable.setColor(color);
		view.statusLineDrawable.setColor(color);
		view.circleDrawable.setAlpha(0);
	}

	@Override
	public final void onAnimationCancel(Animator animation) { }

	@Override
	public final void onAnimationRepeat(Animator animation) { }
	
}
