/*
 * Background task that drops any snooze belonging to the given alarm and then lets
 * AlarmModel.resetSnoozeIfLater recompute and schedule the next alert, so the AlarmManager and
 * preference work stays off the UI thread.
 */
package com.valrelio.alarmix.business.alarm;

import android.os.AsyncTask;

import com.valrelio.alarmix.domain.Alarm;

public final class RescheduleAlarmTask extends AsyncTask {
    private AlarmModel model;

    public RescheduleAlarmTask(final AlarmModel model) {
        this.model = model;
    }

    @Override
    protected final Object doInBackground(final Object[] params) {
        // The cast holds because callers pass an Alarm[] as the varargs array, and AsyncTask hands
        // that same array to doInBackground.
        Alarm alarm = ((Alarm[]) params)[0];
        this.model.cancelSnoozeFor(alarm.getId());
        this.model.resetSnoozeIfLater(alarm);
        return null;
    }
}
