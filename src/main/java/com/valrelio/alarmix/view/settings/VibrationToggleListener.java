/*
 * Each switch change goes into the owner's shared settings object, and that whole object is saved
 * before any confirmation is dismissed.
 */
package com.valrelio.alarmix.view.settings;

import android.widget.CompoundButton;

/**
 * Saves the switch state through setVibrate, then dismisses any pending confirmation.
 */
final class VibrationToggleListener implements CompoundButton.OnCheckedChangeListener {
    private GeneralSettingsView owner;

    VibrationToggleListener(GeneralSettingsView owner) {
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        owner.settings.setVibrate(isChecked);
        owner.alarmRepository.saveSettings(owner.settings);
        owner.dismissConfirm();
    }
}
