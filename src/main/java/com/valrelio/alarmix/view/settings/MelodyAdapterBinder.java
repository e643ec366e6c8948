/*
 * A Runnable, posted by the melody view to its list, that builds a fresh MelodyAdapter from the
 * catalog melodies, the owner's current alarm and its premium gate.
 */
package com.valrelio.alarmix.view.settings;

import com.valrelio.alarmix.core.MelodyCatalog;
import com.valrelio.alarmix.view.melodylist.MelodyAdapter;

final class MelodyAdapterBinder implements Runnable {
    private MelodySettingsView owner;

    MelodyAdapterBinder(MelodySettingsView owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.adapter = new MelodyAdapter(
                owner.context,
                MelodyCatalog.getInstance().getMelodies(),
                owner.alarm,
                owner.premiumGate);
        // The new adapter is stored on the owner first, so that stopPreview and item clicks use
        // the adapter the list is showing.
        owner.listView.setAdapter(owner.adapter);
    }
}
