/*
 * Calls redraw on the view passed as the second constructor argument on each animation frame;
 * animateTransition uses it for the 50 ms fade-in of the shown icon.
 */
package com.valrelio.alarmix.view.settings.melody;

import android.animation.ValueAnimator;

final class TransitionAlphaListener implements ValueAnimator.AnimatorUpdateListener {
    private PlayButtonView playButtonView;

    TransitionAlphaListener(PlayButtonState state, PlayButtonView playButtonView) {
        this.playButtonView = playButtonView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        playButtonView.redraw();
    }
}
