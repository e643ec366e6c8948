/*
 * Process-wide singleton that holds the current list entry view, controller and settings panels
 * for DispatchHandler and posts codes to it. Its handler is bound to the main looper, so messages
 * are handled on the main thread whichever thread calls dispatchMessage. The fields are
 * package-private so the handler can read them directly.
 */
package com.valrelio.alarmix.dispatch.registry;

import android.os.Handler;
import android.os.Looper;

import com.valrelio.alarmix.controllers.AlarmController;
import com.valrelio.alarmix.view.controls.alarmic.AlarmicView;
import com.valrelio.alarmix.view.settings.SettingsViewsHolder;

public final class ViewRegistry {
    private static ViewRegistry instance = null;

    private ViewRegistry() {
        handler = new DispatchHandler(this, Looper.getMainLooper());
    }

    public static ViewRegistry getInstance() {
        // Created on the first call; later calls return the same instance.
        if (instance == null) {
            instance = new ViewRegistry();
        }
        return instance;
    }

    AlarmicView alarmicView;
	AlarmController controller;
    private Handler handler;
    SettingsViewsHolder settingsPanels;

    public final void setController(final AlarmController controller) {
        this.controller = controller;
    }

    public final void setAlarmicView(final AlarmicView alarmicView) {
        this.alarmicView = alarmicView;
    }

    public final void setSettingsPanels(final SettingsViewsHolder settingsPanels) {
        this.settingsPanels = settingsPanels;
    }

    // Posts the message to the main thread handler
    public final void dispatchMessage(final PageLoader loader, final int type) {
        // The code becomes the message's what and the loader its obj; sendToTarget queues it for
        // the main thread.
        this.handler.obtainMessage(type, loader).sendToTarget();
    }
}
