/*
 * Draws the button for adding an alarm as a stack of layers and flashes its color circle. The
 * constructor loads and centers the three image drawables. setupLayers must run next, because it
 * creates the circle, the status line and the LayerDrawable that onDraw, updateColor and
 * animateColor use. animateColor fades the circle in and out, redrawing on each frame through two
 * update listeners, and NewViewColorListener applies the new color once the set ends.
 */
package com.valrelio.alarmix.view.controls.alarmic;

import android.animation.AnimatorSet;
import android.animation.IntEvaluator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;

import com.valrelio.alarmix.R;
import com.valrelio.alarmix.core.DisplayUtils;
import com.valrelio.alarmix.view.GravityView;
import com.valrelio.alarmix.view.controls.alarmic.status.StatusLineDrawable;
import com.valrelio.alarmix.view.drawable.AlarmicCircleDrawable;

/**
 * Button for a new alarm: the status line, background, color circle, pressed image and normal
 * image are stacked from bottom to top.
 */
public class AlarmicNewView
extends GravityView {
	
	/**
	 * Package-private so NewViewColorListener can recolor and hide them when the flash ends.
	 */
	AlarmicCircleDrawable circleDrawable;
	StatusLineDrawable statusLineDrawable;
	private LayerDrawable layers;
	private Drawable newDrawable;
	private Drawable newPressedDrawable;
	private Drawable backgroundDrawable;


	public AlarmicNewView(Context context, AttributeSet attrs) {
		super(context, attrs);
		Resources resources = context.getResources();
		newDrawable = resources.getDrawable(R.drawable.alarmic_button_new);
		newPressedDrawable = resources.getDrawable(R.drawable.alarmic_button_new_pressed);
		backgroundDrawable = resources.getDrawable(R.drawable.alarmic_button_bg);
		DisplayUtils.centerBounds(newDrawable);
		DisplayUtils.centerBounds(newPressedDrawable);
		DisplayUtils.centerBounds(backgroundDrawable);
	}
	
	/**
	 * Builds an int animator that drives the drawable's setAlpha; the decelerate interpolator
	 * slows each fade toward its end value.
	 */
	private static ObjectAnimator fadeAnimator(
			Drawable drawable, 
			int fromAlpha, int toAlpha, 
			int msDuration) {
		ObjectAnimator fadeAnimation = ObjectAnimator.ofInt(drawable, "alpha", fromAlpha, toAlpha);
		fadeAnimation.setDuration(msDuration);
		fadeAnimation.setInterpolator(new DecelerateInterpolator(1.0f));
		fadeAnimation.setEvaluator(new IntEvaluator());
		return fadeAnimation;
	}
	
	public final void setupLayers(int color) {
		circleDrawable = new AlarmicCircleDrawable(context, getAttributes());
		circleDrawable.setColor(color);
		statusLineDrawable = new StatusLineDrawable(context);
		statusLineDrawable.setColor(color);
		newDrawable.setAlpha(255);
		// Starts with the pressed image and color circle hidden, so only the normal button,
		// background and status line show.
		newPressedDrawable.setAlpha(0);
		backgroundDrawable.setAlpha(255);
		circleDrawable.setAlpha(0);
		statusLineDrawable.setAlpha(255);
		Drawable[] alternateLayers = {statusLineDrawable , backgroundDrawable, circleDrawable, 
				newPressedDrawable, newDrawable};
		layers = new LayerDrawable(alternateLayers);
	}
	
	/**
	 * Switches color with no animation: both drawables take the new color and the circle is
	 * hidden, the same end state NewViewColorListener sets.
	 */
	public final void updateColor(int newColor) {
		circleDrawable.setColor(newColor);
		statusLineDrawable.setColor(newColor);
		circleDrawable.setAlpha(0);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		layers.draw(canvas);
	}
	
	public AlarmicCircleDrawable getAlarmicCircleDrawable() {
		return circleDrawable;
	}
	
	public Drawable getNewDrawable() {
		return newDrawable;
	}

	public Drawable getNewPressedDrawable() {
		return newPressedDrawable;
	}
	
	public final void animateColor(final int newColor) {
		AnimatorSet animator = new AnimatorSet();
		// The circle fades in over 150 ms, then out over 200 ms, about 350 ms in all. It shows in
		// its current color, since the new color is applied only at the end.
		ObjectAnimator colorAnimationIn = fadeAnimator(circleDrawable, 0, 255, 150);
		ObjectAnimator colorAnimationOut = fadeAnimator(circleDrawable, 255, 0, 200);
		colorAnimationIn.addUpdateListener(new NewViewRefreshListener(this));
		colorAnimationOut.addUpdateListener(new NewViewPulseListener(this));
		animator.addListener(new NewViewColorListener(this, newColor));
		// Animate.
		animator.play(colorAnimationIn).before(colorAnimationOut);
		animator.start();
	}
	
}
