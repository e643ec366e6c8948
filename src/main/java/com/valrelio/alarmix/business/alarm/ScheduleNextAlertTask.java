/*
 * Background task that runs AlarmModel.setNextAlert with the model's own context, so the database
 * read and the alert scheduling happen off the UI thread.
 */
package com.valrelio.alarmix.business.alarm;

import android.os.AsyncTask;

public final class ScheduleNextAlertTask extends AsyncTask {
    private AlarmModel model;

    public ScheduleNextAlertTask(final AlarmModel model) {
        this.model = model;
    }

    @Override
    protected final Object doInBackground(final Object[] params) {
        this.model.setNextAlert(this.model.context);
        return null;
    }
}
