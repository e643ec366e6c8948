package com.valrelio.alarmix.view.settings.color;

import android.animation.AnimatorListenerAdapter;

/**
 * Listens to the border color animator without acting on it; ColorViewUpdateListener does the
 * redrawing.
 */
final class ColorAnimatorListener extends AnimatorListenerAdapter {
    /**
     * No callback is overridden, so attaching it changes no animation.
     */
    ColorAnimatorListener(ColorView colorView) {
    }
}
