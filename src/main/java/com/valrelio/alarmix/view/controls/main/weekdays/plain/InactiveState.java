package com.valrelio.alarmix.view.controls.main.weekdays.plain;

import com.valrelio.alarmix.view.controls.main.weekdays.WeekdayButton;
import com.valrelio.alarmix.view.controls.main.weekdays.WeekdayInactiveState;

/**
 * Shared, stateless singleton for every plain button, so it must hold no per-button data. Applying
 * it toggles the button on.
 */
public final class InactiveState extends WeekdayInactiveState {

    private static InactiveState instance = new InactiveState();

    public static InactiveState getInstance() {
        return instance;
    }


    @Override
    public void applyState(WeekdayButton button) {
        // The state is switched before the controller is told, so addWeekday sees the button
        // already active.
        feedback.playTick(button.context);
        button.setState(ActiveState.getInstance());
        button.getController().addWeekday(button);
    }
}
