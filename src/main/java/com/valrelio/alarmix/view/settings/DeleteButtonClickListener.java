/*
 * Opens the delete confirmation for the current alarm, but only while more than one alarm exists.
 */
package com.valrelio.alarmix.view.settings;

import android.view.View;

import com.valrelio.alarmix.domain.Alarm;

final class DeleteButtonClickListener implements View.OnClickListener {
    private GeneralSettingsView owner;

    DeleteButtonClickListener(GeneralSettingsView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // With exactly one alarm the click does nothing, so the last alarm cannot be deleted from
        // here.
        if (owner.alarmRepository.getAlarmCount() != 1) {
            owner.yesButton.setClickable(true);
            owner.noButton.setClickable(true);

            Alarm currentAlarm = owner.alarmRepository.getCurrentAlarm();
            // The alarm's position is used as the child index in container, so positions must
            // follow container order.
            View alarmicContainer = owner.container.getChildAt(currentAlarm.getPosition());

            // The yes and no buttons are made clickable before the controller animates them in
            // next to the alarm's view.
            owner.controller.beginTimeAnimation(owner.yesButton, owner.noButton, alarmicContainer);
        }
    }
}
