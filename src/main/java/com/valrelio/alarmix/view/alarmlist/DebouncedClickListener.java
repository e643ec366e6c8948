/*
 * Handles taps on active alarm tiles and ignores taps within 200 ms of the last accepted one. A
 * tap ends any click scenarios that are running. If the animation helper is fading out, the tap
 * only ends the controller's animations. Otherwise the tapped tile becomes the manager's active
 * one, and tapping a different alarm starts a delayed page load through ViewRegistry. The tile
 * then plays its sound and its toggle animation.
 */
package com.valrelio.alarmix.view.alarmlist;

import android.view.View;

import com.valrelio.alarmix.business.alarm.AlarmModel;
import com.valrelio.alarmix.domain.Alarm;
import com.valrelio.alarmix.dispatch.LoadPageTask;
import com.valrelio.alarmix.dispatch.registry.PageLoader;
import com.valrelio.alarmix.dispatch.registry.ViewRegistry;
import com.valrelio.alarmix.view.controls.alarmic.AlarmicView;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

final class DebouncedClickListener implements View.OnClickListener {
    private long clickTime;
    private long lastClickTime;
    private long minInterval;

    private AlarmListManager manager;

    DebouncedClickListener(AlarmListManager manager) {
        this.manager = manager;
        this.minInterval = 200L;
        this.lastClickTime = 0L;
    }


    @Override
    public final void onClick(View v) {
        this.clickTime = System.currentTimeMillis();
        // Ignore clicks that follow the previous one too quickly.
        if (this.clickTime-this.lastClickTime > this.minInterval) {
            // Only accepted clicks move lastClickTime: after one accepted at T, a tap at T+150 is
            // dropped and one at T+250 passes.
            this.lastClickTime = this.clickTime;

            AlarmicView view = (AlarmicView) v;

            // A tile tapped while its own scenario is running has that scenario ended first.
            if (view.getOnClickScenario()
                    .isRunning()) {
                view.getOnClickScenario().end();
            }

            // While fading out, a tap only stops animations: no sound plays and the selection does
            // not change.
            if (this.manager.alarmStateHelper.getFadingOut()) {
                this.manager.alarmController.endAnimations();
            } else {
                if (!(this.manager.activeAlarmView == null)) {
                    // Ends the previous active tile's scenario before this tile takes over.
                    this.manager.activeAlarmView.getOnClickScenario().end();
                }

                this.manager.activeAlarmView = view;
                AlarmModel repo = AlarmModel.getInstance(this.manager.context);
                Alarm entity = repo.getCurrentAlarm();
                Alarm tiledEntity = view.getEntity();
                // The entities are compared by reference; a page load starts only when the tile's
                // entity object is not the current alarm.
                if (!(entity == tiledEntity)) {
                    this.manager.alarmStateHelper.setFadingIn(true);
                    ViewRegistry registry = ViewRegistry.getInstance();
                    registry.setController(this.manager.alarmController);
                    registry.setAlarmicView(view);
                    registry.setSettingsPanels(this.manager.settingsPanels);
                    // The registry must be filled before the task runs, because the task is
                    // scheduled on a new single thread executor 150 ms later. The executor is shut
                    // down at once; it still runs the task, and its thread then ends.
                    LoadPageTask loadPageTask = new LoadPageTask(new PageLoader(), 2);
                    ScheduledExecutorService pool = Executors.newSingleThreadScheduledExecutor();
                    pool.schedule(loadPageTask, 150, TimeUnit.MILLISECONDS);
                    pool.shutdown();
                }

                this.manager.melodyCatalog.playAlarmic(this.manager.context);
                view.animateToggle(view.getEntity()
                        .getActive());
            }
        }
    }
}
