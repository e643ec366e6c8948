/*
 * Builds ObjectAnimators that fade or recolor snooze controls, drawables and plain views, each
 * tuned with an evaluator and a decelerating interpolator and given a listener. Every factory
 * returns the animator unstarted, so callers must call start themselves. A lazily created
 * singleton also holds fadingIn and fadingOut flags, shared state that callers can set and read to
 * track fades in progress.
 */
package com.valrelio.alarmix.helpers;

import android.animation.ArgbEvaluator;
import android.animation.FloatEvaluator;
import android.animation.IntEvaluator;
import android.animation.ObjectAnimator;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.valrelio.alarmix.view.controls.main.snooze.bar.SnoozeArc;
import com.valrelio.alarmix.view.controls.main.snooze.bar.active.SnoozeBar;
import com.valrelio.alarmix.view.controls.main.snooze.button.SnoozeButton;

public class AnimationHelper
{

    /**
     * Plain flags with no link to the animators built here; they change only through the setters.
     */
    private boolean fadingIn;
    private boolean fadingOut;
    private static AnimationHelper instance;

    private AnimationHelper()
    {
    }

    /**
     * Animates the drawable through its int alpha setter; factor 0.5 makes the slowdown gentler
     * than the default of 1.0.
     */
    public static ObjectAnimator fadeDrawable(Drawable target, int startAlpha, int endAlpha, int duration)
    {
        ObjectAnimator animation = ObjectAnimator.ofInt(target, "alpha", new int[]{startAlpha, endAlpha});
        animation.setDuration(duration);
        animation.setInterpolator(new DecelerateInterpolator(0.5F));
        animation.setEvaluator(new IntEvaluator());
        animation.addListener(new DrawableFadeListener());
        return animation;
    }


    /**
     * The alpha property name requires the target to expose a setAlpha(int) method, which the
     * animator calls by reflection on each frame.
     */
    public static ObjectAnimator fadeBar(SnoozeArc target, int startAlpha, int endAlpha, int duration)
    {
        ObjectAnimator animation = ObjectAnimator.ofInt(target, "alpha", new int[]{startAlpha, endAlpha});
        animation.setDuration(duration);
        animation.setEvaluator(new IntEvaluator());
        animation.setInterpolator(new DecelerateInterpolator(1.5F));

        animation.addListener(new BarFadeListener());
        return animation;
    }

    /**
     * Created on the first call and reused afterwards.
     */
    public static AnimationHelper getInstance()
    {
        if (instance == null)
            instance = new AnimationHelper();
        return instance;
    }

    public boolean getFadingIn()
    {
        return this.fadingIn;
    }

    public void setFadingIn(boolean fadingIn)
    {
        this.fadingIn = fadingIn;
    }

    public boolean getFadingOut()
    {
        return this.fadingOut;
    }

    public void setFadingOut(boolean fadingOut)
    {
        this.fadingOut = fadingOut;
    }

    public static ObjectAnimator fadeActiveBar(SnoozeBar target, int startAlpha, int endAlpha, int duration)
    {
        ObjectAnimator animation = ObjectAnimator.ofInt(target, "alpha", new int[]{startAlpha, endAlpha});
        animation.setDuration(duration);
        animation.setEvaluator(new IntEvaluator());
        animation.setInterpolator(new DecelerateInterpolator(1.5F));
        animation.addListener(new ActiveBarFadeListener());
        return animation;
    }

    /**
     * Uses the float alpha of View, where 0 is transparent and 1 opaque, unlike the 0 to 255 int
     * range of the other fades.
     */
    public static ObjectAnimator fadeView(View target, float startAlpha, float endAlpha, int duration)
    {
        ObjectAnimator animation = ObjectAnimator.ofFloat(target, "alpha", new float[]{startAlpha, endAlpha});
        animation.setDuration(200L);
        animation.setEvaluator(new FloatEvaluator());
        animation.setInterpolator(new DecelerateInterpolator());
        animation.addListener(new ViewFadeListener());
        return animation;
    }

    /**
     * ArgbEvaluator blends each channel separately; IntEvaluator on packed colors would pass
     * through unrelated hues between the two ends.
     */
    public static ObjectAnimator animateButtonColor(SnoozeButton target, int startColor, int endColor, int duration)
    {
        ObjectAnimator animation = ObjectAnimator.ofInt(target, "color", new int[]{startColor, endColor});
        animation.setDuration(300L);
        animation.setEvaluator(new ArgbEvaluator());
        animation.setInterpolator(new DecelerateInterpolator(1.5F));
        animation.addListener(new ButtonColorListener());
        return animation;
    }

    public static ObjectAnimator animateActiveColor(SnoozeBar target, int startColor, int endColor, int duration)
    {
        ObjectAnimator animation = ObjectAnimator.ofInt(target, "color", new int[]{startColor, endColor});
        animation.setDuration(duration);
        animation.setEvaluator(new ArgbEvaluator());
        animation.setInterpolator(new DecelerateInterpolator(1.5F));
        animation.addListener(new ActiveBarColorListener());
        return animation;
    }
}
