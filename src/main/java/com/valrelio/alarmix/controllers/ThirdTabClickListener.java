/*
 * Click listener for the third tab: it shows the fade, switches the tab host to tab 2 and hides
 * the settings, without touching the melody selection.
 */
package com.valrelio.alarmix.controllers;

import android.view.View;

final class ThirdTabClickListener implements android.view.View.OnClickListener {
    private MainActivity activity;

    ThirdTabClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.showFade();
        this.activity.tabHost.setCurrentTab(2);
        this.activity.hideSettings();
    }
}
