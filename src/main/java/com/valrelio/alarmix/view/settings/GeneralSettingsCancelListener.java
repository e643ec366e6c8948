/*
 * Forwards a click on its view to the owner's dismissConfirm and does nothing else.
 */
package com.valrelio.alarmix.view.settings;

import android.view.View;

final class GeneralSettingsCancelListener implements View.OnClickListener {
    private GeneralSettingsView owner;

    GeneralSettingsCancelListener(GeneralSettingsView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.dismissConfirm();
    }
}
