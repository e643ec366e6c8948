/*
 * Calls redraw on the view passed as the second constructor argument on each animation frame;
 * animateSwap uses it for this button's stop-to-play circle color change.
 */
package com.valrelio.alarmix.view.settings.melody;

import android.animation.ValueAnimator;

final class PlayButtonSelfCircleListener implements ValueAnimator.AnimatorUpdateListener {
    private PlayButtonView playButtonView;

    PlayButtonSelfCircleListener(PlayButtonView view, PlayButtonView playButtonView) {
        this.playButtonView = playButtonView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        playButtonView.redraw();
    }
}
