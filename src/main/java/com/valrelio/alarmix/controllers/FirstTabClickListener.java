/*
 * Click listener for the first tab: it shows the fade, switches the tab host to tab 0, selects the
 * current melody in the melody panel again and hides the settings.
 */
package com.valrelio.alarmix.controllers;

import android.view.View;

final class FirstTabClickListener implements android.view.View.OnClickListener {
    private MainActivity activity;

    FirstTabClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.showFade();
        this.activity.tabHost.setCurrentTab(0);
        activity.settingsPanels.getMelodyView().selectCurrentMelody();
        activity.hideSettings();
    }
}
