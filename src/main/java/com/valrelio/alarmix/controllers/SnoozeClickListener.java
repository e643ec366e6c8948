/*
 * Click handler for the snooze button: it shrinks and fades the snooze view over 300 ms and
 * snoozes the alarm for the number of minutes fixed when AlarmActivity built it from the stored
 * alarm's snooze duration.
 */
package com.valrelio.alarmix.controllers;

import android.view.View;

/**
 * Snooze click listener.
 * 
 */
final class SnoozeClickListener
implements View.OnClickListener {
    private int snoozeMinutes;
    private AlarmActivity activity;

    SnoozeClickListener(AlarmActivity activity, int snoozeMinutes) {
        super();
        this.activity = activity;
        this.snoozeMinutes = snoozeMinutes;
    }

    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public final void onClick(final View v) {
        activity.snoozeView.animate().scaleX(0).scaleY(0).alpha(0).setDuration(300).start();
        activity.snooze(snoozeMinutes);
    }
}
