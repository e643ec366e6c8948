package com.valrelio.alarmix.view.controls.main.weekdays.impl;

import com.valrelio.alarmix.view.controls.main.weekdays.WeekdayActiveState;
import com.valrelio.alarmix.view.controls.main.weekdays.WeekdayButton;

/**
 * Singleton for a selected day; a press plays a tick, deselects the day and removes it through the
 * controller.
 */
public final class ActiveState extends WeekdayActiveState {

    private static ActiveState instance = new ActiveState();

    public static ActiveState getInstance() {
        return instance;
    }

    @Override
    public final void applyState(WeekdayButton owner) {
        feedback.playTick(owner.context);
        // The state is swapped before the controller call, so the controller sees the button
        // already inactive.
        owner.setState(InactiveState.getInstance());
        owner.getController().removeWeekday(owner);
    }

}
