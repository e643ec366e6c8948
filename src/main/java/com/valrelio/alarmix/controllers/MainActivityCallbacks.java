/*
 * ActionCallback for the main activity: when an action starts it stops the melody preview, and
 * when the action ends it scrolls the alarm adapter to the selected alarm.
 */
package com.valrelio.alarmix.controllers;

import com.valrelio.alarmix.view.ActionCallback;

final class MainActivityCallbacks implements ActionCallback {
    private MainActivity activity;

    MainActivityCallbacks(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        activity.settingsPanels.getMelodyView().stopPreview();
    }

    @Override
    public final void onEnd() {
        this.activity.alarmicAdapter.scrollToSelected();
    }
}
