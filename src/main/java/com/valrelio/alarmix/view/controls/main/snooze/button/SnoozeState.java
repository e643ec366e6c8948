/*
 * Base for the snooze toggle states; each subclass moves its owner to the other state.
 */
package com.valrelio.alarmix.view.controls.main.snooze.button;

import com.valrelio.alarmix.core.MelodyCatalog;

public abstract class SnoozeState {

    protected SnoozeState() {
        MelodyCatalog.getInstance();
    }

    public abstract void applyState(SnoozeButton owner);

}
