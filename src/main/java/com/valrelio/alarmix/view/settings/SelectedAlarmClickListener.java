package com.valrelio.alarmix.view.settings;

import android.view.View;

import com.valrelio.alarmix.domain.Alarm;

/**
 * Removes the container child that belongs to the current alarm.
 */
final class SelectedAlarmClickListener implements View.OnClickListener {
    private GeneralSettingsView owner;

    SelectedAlarmClickListener(GeneralSettingsView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        Alarm currentAlarm = owner.alarmRepository.getCurrentAlarm();
        // The alarm position is used as the child index, so positions must match container order.
        View alarmicContainer = owner.container.getChildAt(currentAlarm.getPosition());
        GeneralSettingsView.startWidthAnimation(owner, alarmicContainer);
    }
}
