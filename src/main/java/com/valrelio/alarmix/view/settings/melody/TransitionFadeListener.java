/*
 * Calls redraw on the view passed as the second constructor argument on each animation frame;
 * animateTransition uses it for the instant hiding of the outgoing icon.
 */
package com.valrelio.alarmix.view.settings.melody;

import android.animation.ValueAnimator;

final class TransitionFadeListener implements ValueAnimator.AnimatorUpdateListener {
    private PlayButtonView playButtonView;

    TransitionFadeListener(PlayButtonState state, PlayButtonView playButtonView) {
        this.playButtonView = playButtonView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        playButtonView.redraw();
    }
}
