/*
 * An adapter subclass with no overrides; each callback it receives does nothing.
 */
package com.valrelio.alarmix.helpers;

import android.animation.AnimatorListenerAdapter;

final class ButtonColorListener extends AnimatorListenerAdapter {
}
