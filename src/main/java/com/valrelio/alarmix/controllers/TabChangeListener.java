/*
 * Tab change listener that stops the melody preview and dismisses the general panel's confirmation
 * on every tab switch, and for tab1 first selects the current melody again.
 */
package com.valrelio.alarmix.controllers;

final class TabChangeListener implements android.widget.TabHost.OnTabChangeListener {
    private MainActivity activity;

    TabChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTabChanged(String tag) {
        if(tag == "tab1") {
            activity.settingsPanels.getMelodyView().selectCurrentMelody();
        }

        // Runs even after selectCurrentMelody, so tab1 gets select then stop.
        activity.settingsPanels.getMelodyView().stopPreview();
        activity.settingsPanels.getGeneralView().dismissConfirm();
    }
}
