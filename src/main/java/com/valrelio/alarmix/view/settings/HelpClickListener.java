/*
 * Forwards a click to the owner's showTooltip, always with the arguments 0 and 5.
 */
package com.valrelio.alarmix.view.settings;

import android.view.View;

final class HelpClickListener implements View.OnClickListener {
    private InfoSettingsView owner;

    HelpClickListener(InfoSettingsView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.showTooltip(0, 5);
    }
}
