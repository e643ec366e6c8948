/*
 * Custom view that draws a color-pick drawable over its base content and can animate that
 * drawable's border color and alpha. The setters write straight into the drawable, while
 * animateColor builds two 400 ms animators that start together and redraw the view from the color
 * animator's frames.
 */
package com.valrelio.alarmix.view.settings.color;

import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.IntEvaluator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;

import com.valrelio.alarmix.view.GravityView;

public class ColorView extends GravityView{

    private ColorPickDrawable pickDrawable;
    /**
     * Holds an empty set from construction, so the getter returns a set even before animateColor
     * runs.
     */
    private AnimatorSet scenario;

    public ColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pickDrawable = new ColorPickDrawable(context, getAttributes());
        scenario = new AnimatorSet();
    }

    /**
     * Only updates the drawable's fields and requests no redraw, so the change appears at the next
     * draw.
     */
    public final void setColors(int newCenterColor, int newBorderColor, int newAlpha) {
        pickDrawable.setCenterColor(newCenterColor);
        pickDrawable.setBorderColor(newBorderColor);
        pickDrawable.setBorderAlpha(newAlpha);
    }

    /**
     * Each animateColor call makes a new AnimatorSet; this returns the latest.
     */
    public AnimatorSet getSelectColorScenario() {
        return scenario;
    }

    public void setBorderColor(int color) {
        pickDrawable.setBorderColor(color);
    }

    public void setCenterColor(int centerColor){
        pickDrawable.setCenterColor(centerColor);
    }

    public void setBorderAlpha(int alpha){
        pickDrawable.setBorderAlpha(alpha);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        pickDrawable.draw(canvas);
    }

    public final void animateColor(int colorToStart, int colorToBeEnd, int alphaStart, int alphaEnd) {
        // ObjectAnimator finds setBorderColor on the drawable from the property name, and
        // ArgbEvaluator blends each channel separately, where plain interpolation of the packed
        // int would pass through unrelated colors.
        ObjectAnimator colorAnimator = ObjectAnimator.ofInt(pickDrawable, "BorderColor", new int[]{colorToStart, colorToBeEnd});
        colorAnimator.setDuration(400);
        colorAnimator.setEvaluator(new ArgbEvaluator());
        colorAnimator.setInterpolator(new DecelerateInterpolator());
        colorAnimator.addListener(new ColorAnimatorListener(this));

        // The border alpha runs from 150 to 255 over the same 400 ms.
        ObjectAnimator alphaAnimator = ObjectAnimator.ofInt(pickDrawable, "BorderAlpha", new int[]{150, 255});
        alphaAnimator.setDuration(400);
        alphaAnimator.setInterpolator(new DecelerateInterpolator());
        alphaAnimator.setEvaluator(new IntEvaluator());
        alphaAnimator.addListener(new AlphaAnimatorListener(this));

        // Only the color animator triggers redraws, but both animators share a start and a
        // duration, so every redrawn frame also shows the current alpha.
        colorAnimator.addUpdateListener(new ColorViewUpdateListener(this));
        // Each call replaces the stored set with a new one.
        scenario = new AnimatorSet();
        scenario.play(colorAnimator).with(alphaAnimator);
        scenario.start();
    }
}
