package com.valrelio.alarmix.view.controls.main.weekdays.pulsing;

import com.valrelio.alarmix.view.controls.main.weekdays.WeekdayActiveState;
import com.valrelio.alarmix.view.controls.main.weekdays.WeekdayButton;

/**
 * Shared, stateless singleton for every pulsing button, so it must hold no per-button data.
 * Applying it toggles the button off.
 */
final public class ActiveState extends WeekdayActiveState {

    private static ActiveState instance = new ActiveState();

    public static ActiveState getInstance() {
        return instance;
    }

    @Override
    public void applyState(WeekdayButton button) {
        // The state is switched before the controller is told, so removeWeekday sees the button
        // already inactive.
        feedback.playTick(button.context);
        button.setState(InactiveState.getInstance());
        button.getController().removeWeekday(button);
    }
}
