/*
 * Forwards a click on a row's play button to the adapter, which finds the row from the position
 * stored on the button.
 */
package com.valrelio.alarmix.view.melodylist;

import android.view.View;

import com.valrelio.alarmix.view.settings.melody.PlayButtonView;

final class PlayClickListener implements View.OnClickListener {

    public final void onClick(View view) {
        adapter.selectPlayButton((PlayButtonView) view);
    }

    PlayClickListener(MelodyAdapter adapter) {
        this.adapter = adapter;
    }

    private MelodyAdapter adapter;
}
