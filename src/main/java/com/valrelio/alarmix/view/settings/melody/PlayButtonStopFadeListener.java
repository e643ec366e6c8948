/*
 * Calls redraw on the view passed as the second constructor argument on each animation frame;
 * animateSwap uses it for the old button's stop-icon fade-out.
 */
package com.valrelio.alarmix.view.settings.melody;

import android.animation.ValueAnimator;

final class PlayButtonStopFadeListener implements ValueAnimator.AnimatorUpdateListener {
    private PlayButtonView playButtonView;

    PlayButtonStopFadeListener(PlayButtonView view, PlayButtonView playButtonView) {
        this.playButtonView = playButtonView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        playButtonView.redraw();
    }
}
