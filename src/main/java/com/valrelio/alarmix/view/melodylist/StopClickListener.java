/*
 * Handles clicks on greyed rows by asking the adapter's panel controller to start a swipe.
 */
package com.valrelio.alarmix.view.melodylist;

import android.view.View;

final class StopClickListener implements View.OnClickListener {

    public final void onClick(View view) {
        adapter.controller.onSwipeStart();
    }

    StopClickListener(MelodyAdapter adapter) {
        this.adapter = adapter;
    }

    private MelodyAdapter adapter;
}
