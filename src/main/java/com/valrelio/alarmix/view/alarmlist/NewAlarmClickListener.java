/*
 * Starts swiping mode through the panel controller when an inactive tile or the inactive new-alarm
 * tile is tapped.
 */
package com.valrelio.alarmix.view.alarmlist;

import android.view.View;

final class NewAlarmClickListener implements View.OnClickListener {
    private AlarmListManager manager;

    NewAlarmClickListener(AlarmListManager manager) {
        this.manager = manager;
    }


    @Override
    public final void onClick(View v) {
        this.manager.listModeController.onSwipeStart();
    }

}
