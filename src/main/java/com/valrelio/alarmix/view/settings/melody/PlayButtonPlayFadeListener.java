/*
 * Calls redraw on the view passed as the second constructor argument on each animation frame;
 * animateSwap uses it for the old button's play-icon fade-in.
 */
package com.valrelio.alarmix.view.settings.melody;

import android.animation.ValueAnimator;

final class PlayButtonPlayFadeListener implements ValueAnimator.AnimatorUpdateListener {
    private PlayButtonView playButtonView;

    PlayButtonPlayFadeListener(PlayButtonView view, PlayButtonView playButtonView) {
        this.playButtonView = playButtonView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        playButtonView.redraw();
    }
}
