package com.valrelio.alarmix.view.controls.main.weekdays;

/**
 * Shared, stateless singleton for every Day7Button, so it must hold no per-button data. Applying
 * it toggles the button off.
 */
public final class Day7ActiveState extends WeekdayActiveState {

    /**
     * Created once at class load and shared, so getInstance needs no null check or locking.
     */
    private static Day7ActiveState instance = new Day7ActiveState();

    public static Day7ActiveState getInstance() {
        return instance;
    }

    @Override
    public void applyState(WeekdayButton button) {
        // The state is switched before the controller is told, so removeWeekday sees the button
        // already inactive.
        feedback.playTick(button.context);
        button.setState(Day7InactiveState.getInstance());
        button.getController().removeWeekday(button);
    }
}
