/*
 * Each switch change is written into owner.settings and saved at once. Because the owner's shared
 * settings object is saved whole, any unsaved change already made to it is persisted too.
 */
package com.valrelio.alarmix.view.settings;

import android.widget.CompoundButton;

/**
 * Saves the switch state through setGentleIncrease, then dismisses any pending confirmation.
 */
final class SoundIncreaseToggleListener implements CompoundButton.OnCheckedChangeListener {
    private GeneralSettingsView owner;

    SoundIncreaseToggleListener(GeneralSettingsView owner) {
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        owner.settings.setGentleIncrease(isChecked);
        owner.alarmRepository.saveSettings(owner.settings);
        owner.dismissConfirm();
    }
}
