/*
 * Background check that runs after a weekday is added or removed. It computes the next trigger
 * time for the day list before the change (first) and after it (second), then, on the UI thread,
 * may toast the time left until the new trigger.
 */
package com.valrelio.alarmix.controllers;

import android.os.AsyncTask;

import com.valrelio.alarmix.core.TimeUtils;

import java.util.ArrayList;

final class NextAlarmCheckTask extends AsyncTask {
    private AlarmPresenter presenter;
    /**
     * True when a day was added and false when one was removed; it decides which direction of
     * change earns a toast.
     */
    private boolean dayAdded;
    private int hour;
    private int minute;
    private ArrayList first;
    private ArrayList second;
    private long firstTime;
    private long secondTime;

    public NextAlarmCheckTask(AlarmPresenter presenter, boolean dayAdded, int hour, int minute, ArrayList first, ArrayList second) {
        super();
        this.presenter = presenter;
        this.dayAdded = dayAdded;
        this.hour = hour;
        this.minute = minute;
        this.first = first;
        this.second = second;
    }

    @Override
    protected final Object doInBackground(Object...params) {
        // Both computations use the same hour and minute, so only the day sets differ.
        this.firstTime = presenter.alarmStore.computeNextTime(this.hour, this.minute, this.first).getTimeInMillis();
        this.secondTime = presenter.alarmStore.computeNextTime(this.hour, this.minute, this.second).getTimeInMillis();
        return null;
    }

    @Override
    protected final void onPostExecute(Object message) {
        // Toast the new time only if the day change moved the next alarm in the expected direction
        if(this.first.size() == 0 || this.second.size() == 0) {
            TimeUtils.getInstance().showTimeLeftToast(this.presenter.context, this.secondTime);
        } else if(this.dayAdded & this.secondTime < this.firstTime) {
            TimeUtils.getInstance().showTimeLeftToast(this.presenter.context, this.secondTime);
        } else if(!this.dayAdded & this.secondTime > this.firstTime) {
            TimeUtils.getInstance().showTimeLeftToast(this.presenter.context, this.secondTime);
        }

    }
}
