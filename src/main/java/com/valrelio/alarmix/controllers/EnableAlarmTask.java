package com.valrelio.alarmix.controllers;

import android.os.AsyncTask;

import com.valrelio.alarmix.domain.Alarm;

/**
 * Makes the alarm at the given list position focused and shows it off the UI thread; hides it
 * when done.
 */
final class EnableAlarmTask extends AsyncTask {
    private AlarmPresenter presenter;

    EnableAlarmTask(AlarmPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    protected final Object doInBackground(Object...objects) {
        // Expects one Integer position; an index out of range throws in the background thread.
        Integer position = (Integer)objects[0];
        Alarm alarm = (Alarm) presenter.alarmStore.getAlarms().get(position);
        alarm.setFocused(true);
        presenter.alarmStore.showAlarm(alarm);
        presenter.alarmStore.storeAlarm(alarm);
        return null;
    }

    @Override
    protected final void onPostExecute(Object o) {
        presenter.alarmStore.hideAlarm();
    }
}
