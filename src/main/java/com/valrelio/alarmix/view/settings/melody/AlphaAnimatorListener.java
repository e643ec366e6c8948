package com.valrelio.alarmix.view.settings.melody;

import android.animation.AnimatorListenerAdapter;

/**
 * Listens to the alpha animator without acting on it; the update listeners do the redrawing.
 */
final class AlphaAnimatorListener extends AnimatorListenerAdapter {
}
