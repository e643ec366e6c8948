/*
 * Assigns a tapped melody to the owner's alarm and saves it, but only when the premium gate is
 * swiping or the item's name is the free literal checked below. Any other tap starts the gate's
 * swipe instead. The two assign branches are identical.
 */
package com.valrelio.alarmix.view.settings;

import android.view.View;
import android.widget.AdapterView;

import com.valrelio.alarmix.R;
import com.valrelio.alarmix.core.MelodyCatalog;
import com.valrelio.alarmix.view.settings.melody.PlayButtonView;

final class MelodyItemClickListener implements AdapterView.OnItemClickListener {
    private MelodySettingsView owner;

    MelodyItemClickListener(MelodySettingsView owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
        // The melodies map is keyed by Integer, so the list position is used as a map key to find
        // the item.
        String itemName = MelodyCatalog.getInstance().getMelodies().get(position).name;

        // While the gate reports swiping, every melody is selectable.
        if (owner.premiumGate.isSwiping()) {

            // The alarm stores the melody's URI as a string, and selectPlayButton marks the tapped
            // row's play button.
            owner.alarm.setMelody(MelodyCatalog.getInstance().getMelodies().get(position).uri.toString());
            PlayButtonView playButtonView = (PlayButtonView) view.findViewById(R.id.play_button);
            owner.adapter.selectPlayButton(playButtonView);

            /* save */
            owner.alarmRepository.saveAlarm(owner.alarm);

        } else if (itemName.compareTo("Amarant Sky") == 0) {

            owner.alarm.setMelody(MelodyCatalog.getInstance().getMelodies().get(position).uri.toString());
            PlayButtonView playButtonView = (PlayButtonView) view.findViewById(R.id.play_button);
            owner.adapter.selectPlayButton(playButtonView);

            /* save */
            owner.alarmRepository.saveAlarm(owner.alarm);

        } else {
            // The alarm's melody stays unchanged on this path, and nothing is saved.
            owner.premiumGate.onSwipeStart();
        }

    }
}
