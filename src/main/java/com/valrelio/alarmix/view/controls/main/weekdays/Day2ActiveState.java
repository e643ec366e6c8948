package com.valrelio.alarmix.view.controls.main.weekdays;

/**
 * Shared, stateless singleton for every Day2Button, so it must hold no per-button data.
 * Applying it toggles the button off.
 */
public final class Day2ActiveState extends WeekdayActiveState {

    /**
     * Built once during class initialization, so every Day2Button gets this same object from
     * getActiveState.
     */
    private static Day2ActiveState instance = new Day2ActiveState();

    public static Day2ActiveState getInstance() {
        return instance;
    }

    @Override
    public void applyState(WeekdayButton button) {
        // The state is switched before the controller is told, so removeWeekday sees the button
        // already inactive.
        feedback.playTick(button.context);
        button.setState(Day2InactiveState.getInstance());
        button.getController().removeWeekday(button);
    }
}
