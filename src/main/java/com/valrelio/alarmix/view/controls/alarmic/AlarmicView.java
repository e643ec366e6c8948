/*
 * Draws one alarm as a stack of layers and animates it when toggled or switched on and off.
 * bindAlarm must run before any drawing or animation, since it creates the time, circle and status
 * line drawables and the LayerDrawable. The button images are loaded once in the constructor and
 * reused across binds. Circle and time animations redraw through one shared
 * AlarmicViewRedrawListener.
 */
package com.valrelio.alarmix.view.controls.alarmic;

import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.IntEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;

import com.valrelio.alarmix.R;
import com.valrelio.alarmix.core.DisplayUtils;
import com.valrelio.alarmix.core.TimeOfDay;
import com.valrelio.alarmix.domain.Alarm;
import com.valrelio.alarmix.view.GravityView;
import com.valrelio.alarmix.view.controls.alarmic.status.StatusLineDrawable;
import com.valrelio.alarmix.view.drawable.AlarmicCircleDrawable;
import com.valrelio.alarmix.view.drawable.AlarmicTimeDrawable;

/**
 * Alarm list item: time text over a circle, button images and a status line, all drawn through a
 * single layer stack.
 */
public class AlarmicView
extends GravityView {
	
	private Alarm alarm;
	private AlarmicTimeDrawable timeDrawable;
	private Drawable buttonBgDrawable;
	private ValueAnimator.AnimatorUpdateListener updateListener;
	private AlarmicCircleDrawable circleDrawable;
	private Drawable buttonDrawable;
	private Drawable buttonPressedDrawable;
	private LayerDrawable layers;
	private AnimatorSet clickScenario;
	private int inactiveColor;
	private StatusLineDrawable statusLineDrawable;

	public AlarmicView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		Resources resources = context.getResources();
		buttonDrawable = resources.getDrawable(R.drawable.alarmic_button).mutate();
		buttonPressedDrawable = resources.getDrawable(R.drawable.alarmic_button_pressed).mutate();
		buttonBgDrawable = resources.getDrawable(R.drawable.alarmic_button_bg).mutate();
		DisplayUtils.centerBounds(buttonDrawable);
		DisplayUtils.centerBounds(buttonPressedDrawable);
		DisplayUtils.centerBounds(buttonBgDrawable);
		updateListener = new AlarmicViewRedrawListener(this);
		TypedArray colors = resources.obtainTypedArray(R.array.alarm_inactive_color);
		// Reads index 0 of the array, falling back to 0, a fully transparent color, when it is
		// undefined. recycle frees the TypedArray afterwards.
		inactiveColor = colors.getColor(0, 0);
		colors.recycle();
		// animateToggle makes a fresh set each call, so earlier flashes are not replayed.
		clickScenario = new AnimatorSet();
	}
	
	/**
	 * update picks the alarm's background color for the circle and status line, otherwise its
	 * inactive color. For example, an active alarm bound with update false shows its circle in the
	 * inactive color. Each call makes fresh time, circle and status line drawables.
	 */
	public final void bindAlarm(final boolean update, final Alarm alarm) {
		this.alarm = alarm;
		final int color;
		if (update) {
			color = alarm.getBackgroundColor();
		}
		else {
			color = alarm.getInactiveColor();
		}
		timeDrawable = new AlarmicTimeDrawable(getAttributes(), context, 
				alarm.getHour(), //
				alarm.getMinute(), //
				alarm.buildSummary());
		circleDrawable = new AlarmicCircleDrawable(context, getAttributes());
		statusLineDrawable = new StatusLineDrawable(context);
		circleDrawable.setColor(color);
		statusLineDrawable.setColor(color);
		if (alarm.getActive()) {
			// active alarm: show the circle and color the time
			circleDrawable.setAlpha(255);
			timeDrawable.setColor(color);
		}
		else {
			// inactive alarm: hide the circle and use the inactive color for the time
			circleDrawable.setAlpha(0);
			timeDrawable.setColor(inactiveColor);		
		}
		// The normal button lies above the pressed one, so the pressed image shows only while
		// animateToggle fades the normal image out.
		buttonDrawable.setAlpha(255);
		buttonPressedDrawable.setAlpha(255);
		// Array order is drawing order: the status line lowest and the time text on top.
		Drawable[] alternateLayers = {statusLineDrawable, buttonBgDrawable, circleDrawable,
				buttonPressedDrawable, buttonDrawable, timeDrawable };		
		layers = new LayerDrawable(alternateLayers);
    }
	
	public Alarm getEntity() {
		return alarm;
	}
	
	public void setEntity(Alarm alarm) {
		this.alarm = alarm;
	}
	
	/**
	 * Recolors in place without invalidate. An active alarm keeps the circle's alpha. An inactive
	 * one hides the circle and uses the alarm's inactive color for the time, not the resource
	 * color used in bindAlarm.
	 */
	public void setColor(Alarm alarm) {
		int color = alarm.getBackgroundColor();
		circleDrawable.setColor(color);
    	statusLineDrawable.setColor(color);
		if (alarm.getActive()) {
			timeDrawable.setColor(color);
		}
		else {
			circleDrawable.setAlpha(0);
			timeDrawable.setColor(alarm.getInactiveColor());
		}
	}
	
	public void setTime(TimeOfDay time) {
		timeDrawable.setTime(time);
		invalidate();
	}
	
	public void setWeekDays(String weekDays) {
		timeDrawable.setWeekDays(weekDays);
		invalidate();
	}
	
	/**
	 * Returns the set from the latest animateToggle call, or an empty, unstarted set before the
	 * first call.
	 */
	public AnimatorSet getOnClickScenario() {
		return clickScenario;
	}
	
    @Override
    protected void onDraw(Canvas canvas) {
    	super.onDraw(canvas);
    	layers.draw(canvas);
    }
    
    /**
     * Flash lasts 50 ms out and 150 ms back for the button and status line, with 300 ms for the
     * circle, so the whole flash takes about 350 ms.
     */
    public final void animateToggle(final boolean atFront){
    	ObjectAnimator flashButtonBackOff = alphaAnimator(buttonDrawable, 255, 0, 50);
		ObjectAnimator flashButtonBackOn = alphaAnimator(buttonDrawable, 0, 255, 150);
		// The status line swings from the alarm's background color to its text color and back.
		ObjectAnimator flashLineOn = colorAnimator(statusLineDrawable, alarm.getBackgroundColor(), alarm.getTextColor(), 50);
		ObjectAnimator flashLineOff = colorAnimator(statusLineDrawable, alarm.getTextColor(), alarm.getBackgroundColor(), 150);
		ObjectAnimator animatorIn, animatorOut;
		if (atFront) {
			// flash between the background and text colors
			animatorIn = colorAnimator(circleDrawable, alarm.getBackgroundColor(), alarm.getTextColor(), 50);
			animatorOut = colorAnimator(circleDrawable, alarm.getTextColor(), alarm.getBackgroundColor(), 300);
		}
		else {
			// Fade in-and-out
			animatorIn = alphaAnimator(circleDrawable, 0, 255, 50);
			animatorOut = alphaAnimator(circleDrawable, 255, 0, 300);
		}
		// Interpolate and set update listener.
		animatorIn.setInterpolator(new DecelerateInterpolator(1.0f));
		animatorOut.setInterpolator(new DecelerateInterpolator(1.0f));
		flashLineOn.setInterpolator(new DecelerateInterpolator(1.0f));
		flashLineOff.setInterpolator(new DecelerateInterpolator(1.0f));
		// Only the circle animators carry the redraw listener; the button and status line rely on
		// those redraws.
		animatorIn.addUpdateListener(updateListener);
		animatorOut.addUpdateListener(updateListener);
		// Animate.
		clickScenario = new AnimatorSet();
		// Each play call anchors on the same node. The circle-in and line-on run with the button
		// fade-out, and button-on, circle-out and line-off all start after it.
		clickScenario.play(flashButtonBackOff).with(animatorIn);
		clickScenario.play(flashButtonBackOff).with(flashLineOn);
		clickScenario.play(flashButtonBackOn).after(flashButtonBackOff);
		clickScenario.play(flashButtonBackOn).with(animatorOut);
		clickScenario.play(flashButtonBackOn).with(flashLineOff);
		clickScenario.start();
     }
    
    /**
     * Over 200 ms, fades the time color from inactive to background and the circle from 0 to 255;
     * animateOff reverses both.
     */
    public final void animateOn() {
    	animateTransition(alarm.getInactiveColor(), alarm.getBackgroundColor(), 0, 255);
    }
    
    public final void animateOff() {
    	animateTransition(alarm.getBackgroundColor(), alarm.getInactiveColor(), 255, 0);
    }
    
    private void animateTransition(int startColor, int endColor, int startAlpha, int endAlpha) {
    	ObjectAnimator transitionAnimation = colorAnimator(timeDrawable, startColor, endColor, 200);
    	ObjectAnimator alphaAnimation = alphaAnimator(circleDrawable, startAlpha, endAlpha, 200);
    	transitionAnimation.addUpdateListener(updateListener);
    	alphaAnimation.addUpdateListener(updateListener);
    	AnimatorSet animatorSet = new AnimatorSet();
    	animatorSet.play(transitionAnimation).with(alphaAnimation);
    	animatorSet.start();						
    }
	
	/**
	 * The alpha property makes ObjectAnimator call setAlpha(int) on each frame. IntEvaluator steps
	 * linearly, e.g. 0 to 255 at fraction 0.5 gives 127.
	 */
	private static ObjectAnimator alphaAnimator(Drawable drawable, int from, int to, int duration) {
		ObjectAnimator animator = ObjectAnimator.ofInt(drawable, "alpha", from, to);
    	animator.setDuration(duration);
		animator.setEvaluator(new IntEvaluator());
		return animator;
	}

	/**
	 * The color property means the target needs a setColor(int) method. ArgbEvaluator blends
	 * alpha, red, green and blue separately instead of interpolating the packed int.
	 */
	private static ObjectAnimator colorAnimator(Drawable drawable, int from, int to, int duration) {
		ObjectAnimator animator = ObjectAnimator.ofInt(drawable, "color", from, to);
		animator.setDuration(duration);
		animator.setEvaluator(new ArgbEvaluator());
		return animator;
	}
}
