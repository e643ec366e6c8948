/*
 * Click listener that ignores every click; AlarmActivity attaches it to the dismiss container, and
 * the activity passed in is not kept.
 */
package com.valrelio.alarmix.controllers;

import android.view.View;

/**
 * No op click listener.
 * 
 */
final class NoOpClickListener
implements View.OnClickListener {

    NoOpClickListener(AlarmActivity activity) {
    }

    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public final void onClick(final View v) {
    }
}
