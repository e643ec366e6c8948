package com.valrelio.alarmix.view.settings.color;

import android.animation.AnimatorListenerAdapter;

/**
 * Listens to the border alpha animator without acting on it; ColorViewUpdateListener does the
 * redrawing.
 */
final class AlphaAnimatorListener extends AnimatorListenerAdapter {
    /**
     * No callback is overridden, so attaching it changes no animation.
     */
    AlphaAnimatorListener(ColorView colorView) {
    }
}
