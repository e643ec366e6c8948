/*
 * Click listener for the second tab: it shows the fade, switches the tab host to tab 1 and hides
 * the settings, without touching the melody selection.
 */
package com.valrelio.alarmix.controllers;

import android.view.View;

final class SecondTabClickListener implements android.view.View.OnClickListener {
    private MainActivity activity;

    SecondTabClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.showFade();
        this.activity.tabHost.setCurrentTab(1);
        activity.hideSettings();
    }
}
