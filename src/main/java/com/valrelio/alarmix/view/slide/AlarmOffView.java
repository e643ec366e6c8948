/*
 * Inflates a layout holding three arrow views and pulses their arrows in a staggered fade that
 * repeats without end. startAnimation builds one alpha animator per arrow drawable. Each animator
 * has an update listener that invalidates the matching arrow view, so the view redraws with the
 * new alpha. The three animators run in one AnimatorSet, which is kept so that a second start, or
 * detaching from the window, can cancel it.
 */
package com.valrelio.alarmix.view.slide;

import android.animation.AnimatorSet;
import android.animation.IntEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.valrelio.alarmix.R;

public class AlarmOffView extends RelativeLayout {

    /**
     * These fields are package-private so the per-arrow update listeners can reach the views they
     * invalidate.
     */
    ArrowOffView firstArrow;
    ArrowOffView secondArrow;
    ArrowOffView thirdArrow;
    /**
     * Null until the first startAnimation; holds the running set so it can be cancelled.
     */
    private AnimatorSet animatorSet;

    public AlarmOffView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this view as the root attaches the layout's children directly to this
        // RelativeLayout. The three lookups expect ArrowOffView entries with these ids.
        View view = LayoutInflater.from(context).inflate(R.layout.alarmoff_parent, this);
        firstArrow = (ArrowOffView) view.findViewById(R.id.arrowview11);
        secondArrow = (ArrowOffView) view.findViewById(R.id.arrowview12);
        thirdArrow = (ArrowOffView) view.findViewById(R.id.arrowview13);
    }

    /**
     * All three arrows fade in and out without end; the second starts 150ms late and the third
     * 300ms late, so the pulse travels across them. A pulse already running is cancelled first,
     * and the pulse stops when the view leaves its window.
     */
    public final void startAnimation() {
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        ObjectAnimator firstArrowAnimator = this.createArrowAnimator(this.firstArrow.getArrowOffDrawable(), 0, 255, 600);
        ObjectAnimator secondArrowAnimator = this.createArrowAnimator(this.secondArrow.getArrowOffDrawable(), 0, 255, 600);
        ObjectAnimator thirdArrowAnimator = this.createArrowAnimator(this.thirdArrow.getArrowOffDrawable(), 0, 255, 600);

        // The animators only change each drawable's alpha. Without these listeners the views would
        // not be invalidated and the arrows would not visibly change.
        firstArrowAnimator.addUpdateListener(new FirstArrowUpdateListener(this));
        secondArrowAnimator.addUpdateListener(new SecondArrowUpdateListener(this));
        thirdArrowAnimator.addUpdateListener(new ThirdArrowUpdateListener(this));

        secondArrowAnimator.setStartDelay(150);
        thirdArrowAnimator.setStartDelay(300);

        animatorSet = new AnimatorSet();
        animatorSet.playTogether(firstArrowAnimator, secondArrowAnimator, thirdArrowAnimator);
        animatorSet.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animatorSet != null) {
            animatorSet.cancel();
        }
    }

    private ObjectAnimator createArrowAnimator(Drawable arrowdrawable, int startAlpha, int endAlpha, int duration) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofInt(arrowdrawable, "alpha", new int[]{0, 255});
        objectAnimator.setDuration(600);
        // In REVERSE mode each cycle runs from 0 to 255 over 600ms and then back again, so one
        // full pulse takes 1200ms.
        objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
        objectAnimator.setRepeatMode(ValueAnimator.REVERSE);
        objectAnimator.setEvaluator(new IntEvaluator());
        objectAnimator.addListener(new ArrowAnimatorListener(this));
        return objectAnimator;
    }
}
