/*
 * Base for weekday button states, holding the MelodyCatalog singleton as feedback for transition
 * sounds.
 */
package com.valrelio.alarmix.view.controls.main.weekdays;

import com.valrelio.alarmix.core.MelodyCatalog;

public abstract class WeekdayButtonState {

    protected MelodyCatalog feedback = MelodyCatalog.getInstance();

    public abstract void applyState(WeekdayButton owner);

}
