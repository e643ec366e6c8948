package com.valrelio.alarmix.view.controls.main.weekdays.outlined;

import com.valrelio.alarmix.view.controls.main.weekdays.WeekdayActiveState;
import com.valrelio.alarmix.view.controls.main.weekdays.WeekdayButton;

/**
 * Shared, stateless singleton for every outlined button, so it must hold no per-button data.
 * Applying it toggles the button off.
 */
public final class ActiveState extends WeekdayActiveState {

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
