/*
 * Click listener that does nothing. Its constructor ignores the owner it is given.
 */
package com.valrelio.alarmix.view.settings;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener {
    NoOpClickListener(InfoSettingsView owner) {
    }

    @Override
    public final void onClick(View view) {
    }
}
