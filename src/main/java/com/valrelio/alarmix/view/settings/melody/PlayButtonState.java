/*
 * Base for the two states of the melody play button, where each subclass's apply swaps the view's
 * icons and circle color and then moves the view to the other state. The static helpers build
 * animators that drive a drawable's setAlpha or setColor through a property name.
 * animateTransition combines three of these animators into one timed set.
 */
package com.valrelio.alarmix.view.settings.melody;

import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.IntEvaluator;
import android.animation.ObjectAnimator;
import android.graphics.drawable.Drawable;
import android.view.animation.AccelerateInterpolator;

public abstract class PlayButtonState {
    public static ObjectAnimator alphaAnimator(Drawable drawable, int start, int end, int duration) {
        // The "alpha" property name makes ObjectAnimator call the drawable's setAlpha(int) on
        // every frame.
        ObjectAnimator alphaAnimation = ObjectAnimator.ofInt(drawable, "alpha", new int[]{start, end});
        alphaAnimation.setDuration(duration);
        alphaAnimation.setEvaluator(new IntEvaluator());
        alphaAnimation.addListener(new AlphaAnimatorListener());
        return alphaAnimation;
    }

    public static ObjectAnimator colorAnimator(Drawable drawable, int start, int end, int duration) {
        // ArgbEvaluator interpolates each ARGB channel separately, and AccelerateInterpolator
        // starts slowly and speeds up toward the end of the duration.
        ObjectAnimator colorAnimation = ObjectAnimator.ofInt(drawable, "color", new int[]{start, end});
        colorAnimation.setDuration(duration);
        colorAnimation.setEvaluator(new ArgbEvaluator());
        colorAnimation.setInterpolator(new AccelerateInterpolator());
        colorAnimation.addListener(new ColorAnimatorListener());
        return colorAnimation;
    }

    public abstract void apply(PlayButtonView playButtonView);


    /**
     * Hides hideDrawable, shows showDrawable and then changes the circle from fromColor to
     * toColor.
     */
    protected final void animateTransition(Drawable hideDrawable,
                                           Drawable showDrawable,
                                           Drawable circleDrawable,
                                           int fromColor,
                                           int toColor,
                                           PlayButtonView playButtonView) {

        AnimatorSet transitionAnimation = new AnimatorSet();
        // A duration of 0 makes the hidden icon vanish at once, while the shown icon fades in over
        // 50 ms at the same time.
        ObjectAnimator alphaFrontHide = PlayButtonState.alphaAnimator(hideDrawable, 255, 0, 0);
        ObjectAnimator alphaBackShow = PlayButtonState.alphaAnimator(showDrawable, 0, 255, 50);
        ObjectAnimator color = PlayButtonState.colorAnimator(circleDrawable, fromColor, toColor, 200);

        alphaFrontHide.addUpdateListener(new TransitionFadeListener(this, playButtonView));
        alphaBackShow.addUpdateListener(new TransitionAlphaListener(this, playButtonView));
        color.addUpdateListener(new TransitionColorListener(this, playButtonView));

        transitionAnimation.play(alphaFrontHide).with(alphaBackShow);
        // before() starts the 200 ms circle color change only once the hide animator ends, which,
        // given its zero duration, happens almost immediately.
        transitionAnimation.play(alphaFrontHide).before(color);

        transitionAnimation.start();
    }


}
