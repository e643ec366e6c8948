/*
 * Adds no overrides to the adapter; every animator callback stays a no-op.
 */
package com.valrelio.alarmix.helpers;

import android.animation.AnimatorListenerAdapter;

final class ActiveBarFadeListener extends AnimatorListenerAdapter {
}
