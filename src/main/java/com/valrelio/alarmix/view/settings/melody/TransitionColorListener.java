/*
 * Calls redraw on the view passed as the second constructor argument on each animation frame;
 * animateTransition uses it for the 200 ms circle color change.
 */
package com.valrelio.alarmix.view.settings.melody;

import android.animation.ValueAnimator;

final class TransitionColorListener implements ValueAnimator.AnimatorUpdateListener {
    private PlayButtonView playButtonView;

    TransitionColorListener(PlayButtonState state, PlayButtonView playButtonView) {
        this.playButtonView = playButtonView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        playButtonView.redraw();
    }
}
