package com.valrelio.alarmix.view.slide;

import android.animation.AnimatorListenerAdapter;

/**
 * Lifecycle listener of each arrow animator; it does nothing, as the arrow update listeners
 * already redraw.
 */
final class ArrowAnimatorListener extends AnimatorListenerAdapter {
    /**
     * Every AnimatorListenerAdapter callback keeps its empty default.
     */
    ArrowAnimatorListener(AlarmOffView view) {
    }
}
