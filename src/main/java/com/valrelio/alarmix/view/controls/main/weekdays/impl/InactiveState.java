package com.valrelio.alarmix.view.controls.main.weekdays.impl;

import com.valrelio.alarmix.view.controls.main.weekdays.WeekdayButton;
import com.valrelio.alarmix.view.controls.main.weekdays.WeekdayInactiveState;

/**
 * Singleton for an unselected day; a press plays a tick, selects the day and adds it through the
 * controller.
 */
public final class InactiveState extends WeekdayInactiveState {

    private static InactiveState instance = new InactiveState();

    public static InactiveState getInstance() {
        return instance;
    }

    @Override
    public final void applyState(WeekdayButton owner) {
        feedback.playTick(owner.context);
        // The state is swapped before addWeekday, so the controller sees the button already
        // active.
        owner.setState(ActiveState.getInstance());
        owner.getController().addWeekday(owner);
    }

}
