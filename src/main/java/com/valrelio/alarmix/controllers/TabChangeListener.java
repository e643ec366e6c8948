package com.valrelio.alarmix.controllers;

/**
 * Tab change handler that always leaves the melody and general views.
 */
final class TabChangeListener implements android.widget.TabHost.OnTabChangeListener {
    private MainActivity activity;

    TabChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTabChanged(String tag) {
        // This compares references, not text, so only the same string instance matches.
        if(tag == "tab1") {
            activity.settingsPanels.getMelodyView().onEnter();
        }

        // Runs even after onEnter, so tab1 gets enter then leave.
        activity.settingsPanels.getMelodyView().onLeave();
        activity.settingsPanels.getGeneralView().onLeave();
    }
}
