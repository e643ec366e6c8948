package com.valrelio.alarmix.view.settings;

import android.animation.AnimatorListenerAdapter;

/**
 * Listener for the tooltip fade-in; it does nothing.
 */
final class TooltipAnimationListener extends AnimatorListenerAdapter {
    /**
     * Every AnimatorListenerAdapter callback keeps its empty default.
     */
    TooltipAnimationListener(InfoSettingsView owner) {
    }
}
