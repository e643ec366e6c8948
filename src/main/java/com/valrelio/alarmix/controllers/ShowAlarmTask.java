/*
 * Background task that makes the alarm passed to execute the current alarm. It unfocuses and saves
 * the old current alarm, then focuses the new one, inserts it into the store, registers the sender
 * view under its id and reschedules it. Next it hands the settings panels to the ViewRegistry and
 * schedules a LoadPageTask with a 300 ms delay on a single-use executor. onPostExecute calls
 * hideAlarm on the store.
 */
package com.valrelio.alarmix.controllers;

import android.os.AsyncTask;
import android.view.View;

import com.valrelio.alarmix.domain.Alarm;
import com.valrelio.alarmix.dispatch.LoadPageTask;
import com.valrelio.alarmix.dispatch.registry.PageLoader;
import com.valrelio.alarmix.dispatch.registry.ViewRegistry;
import com.valrelio.alarmix.view.alarmlist.AlarmListManager;
import com.valrelio.alarmix.view.settings.SettingsViewsHolder;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

final class ShowAlarmTask extends AsyncTask{
    private AlarmPresenter presenter;
    private View view;
    private AlarmListManager listManager;
    private Alarm alarm;
    private SettingsViewsHolder settingsPanels;
    private LoadPageTask scheduledTask;
    private ScheduledExecutorService executor;

    public ShowAlarmTask(AlarmPresenter presenter, View sender,
                         AlarmListManager alarmListManager, SettingsViewsHolder settingsViewsHolder) {
        super();
        this.alarm = null;
        this.presenter = presenter;
        this.view = sender;
        this.listManager = alarmListManager;
        this.settingsPanels = settingsViewsHolder;
    }

    @Override
    protected final Object doInBackground(Object...params) {
        // animateAlarm passes a one-element Alarm array, which becomes the varargs array itself,
        // so the cast to Alarm[] holds.
        Alarm[] alarms = (Alarm[]) params;
        alarm = presenter.alarmStore.
                getCurrentAlarm();
        alarm.setFocused(false);
        presenter.alarmStore.saveAlarm(alarm);
        alarm = alarms[0];
        alarm.setFocused(true);
        presenter.alarmStore.setCurrentAlarm(alarm);
        // The id returned by insertAlarm is stored through setId and then used as the key for
        // the view map.
        alarm.setId(presenter.alarmStore.insertAlarm(alarm));
        presenter.alarmStore.showAlarm(alarm);
        // The map entry uses the id that was just set, so the sender view can be found by the new
        // alarm's id.
        listManager.getViews().put(alarm.getId(), this.view);
        presenter.animationHelper.setAlarm(alarm);
        presenter.alarmStore.rescheduleAlarm(alarm);
        ViewRegistry.getInstance().setSettingsPanels(settingsPanels);
        scheduledTask = new
                LoadPageTask(new PageLoader(), 7);
        // shutdown still lets the delayed page load run after 300 ms, and then the executor's
        // thread ends.
        executor = Executors.newSingleThreadScheduledExecutor();
        executor.schedule(scheduledTask, 300, TimeUnit.MILLISECONDS);
        executor.shutdown();
        return null;
    }

    @Override
    protected final void onPostExecute(Object message) {
        presenter.alarmStore.hideAlarm();
    }
}
