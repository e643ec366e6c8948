package com.valrelio.alarmix.controllers;

import android.os.AsyncTask;

import com.valrelio.alarmix.domain.Alarm;
import com.valrelio.alarmix.dispatch.LoadPageTask;
import com.valrelio.alarmix.dispatch.registry.PageLoader;
import com.valrelio.alarmix.dispatch.registry.ViewRegistry;
import com.valrelio.alarmix.view.settings.SettingsViewsHolder;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Makes the alarm at a position current, clearing focused on the previous current alarm first.
 */
final class ScheduleAlarmTask extends AsyncTask {
    private AlarmPresenter presenter;
    private Alarm alarm;
    private LoadPageTask scheduledTask;
    private ScheduledExecutorService executor;
    private SettingsViewsHolder settingsPanels;

    public ScheduleAlarmTask(AlarmPresenter presenter, SettingsViewsHolder viewsHolder) {
        super();
        this.alarm = null;
        this.presenter = presenter;
        this.settingsPanels = viewsHolder;
    }

    @Override
    protected final Object doInBackground(Object...params) {
        // Expects one Integer position argument.
        Integer position = (Integer)params[0];
        alarm = presenter.alarmStore.getCurrentAlarm();

        // The old current alarm is stored as not focused before the switch.
        alarm.setFocused(false);
        presenter.alarmStore.storeAlarm(alarm);
        alarm = null;
        alarm = presenter.alarmStore.getAlarm(position);

        alarm.setFocused(true);
        presenter.alarmStore.setCurrentAlarm(alarm);
        // Sets the entity on a view from the background thread.
        presenter.alarmView.setEntity(alarm);
        presenter.alarmStore.storeAlarm(alarm);
        presenter.animationHelper.setAlarm(alarm);
        presenter.alarmStore.showAlarm(alarm);
        // The registry must hold the panels before the page loader runs.
        ViewRegistry.getInstance().setSettingsPanels(settingsPanels);
        scheduledTask = new

                LoadPageTask(new PageLoader(), 7);
        // Each run makes a new single-thread executor, shut down so that its thread ends once page
        // 7 has loaded after 100 ms.
        executor = Executors.newSingleThreadScheduledExecutor();
        executor.schedule(scheduledTask, 100, TimeUnit.MILLISECONDS);
        executor.shutdown();
        return null;
    }

    @Override
    protected final void onPostExecute(Object message) {
        // Clears the fade-in flag that blocks enable, disable and toggle.
        presenter.busyLock.setFadingIn(false);
        presenter.alarmStore.hideAlarm();
    }
}
