/*
 * Calls redraw on the view passed as the second constructor argument on each animation frame;
 * animateSwap uses it for hiding this button's play icon.
 */
package com.valrelio.alarmix.view.settings.melody;

import android.animation.ValueAnimator;

final class PlayButtonSelfFadeListener implements ValueAnimator.AnimatorUpdateListener {
    private PlayButtonView playButtonView;

    PlayButtonSelfFadeListener(PlayButtonView view, PlayButtonView playButtonView) {
        this.playButtonView = playButtonView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        playButtonView.redraw();
    }
}
