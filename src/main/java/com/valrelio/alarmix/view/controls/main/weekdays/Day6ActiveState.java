package com.valrelio.alarmix.view.controls.main.weekdays;

/**
 * Shared, stateless singleton for every Day6Button, so it must hold no per-button data.
 * Applying it toggles the button off.
 */
final public class Day6ActiveState extends WeekdayActiveState {

    /**
     * Created once at class load and shared, so getInstance needs no null check or locking.
     */
    private static Day6ActiveState instance = new Day6ActiveState();

    public static Day6ActiveState getInstance() {
        return instance;
    }

    @Override
    public void applyState(WeekdayButton button) {
        // The state is switched before the controller is told, so removeWeekday sees the button
        // already inactive.
        feedback.playTick(button.context);
        button.setState(Day6InactiveState.getInstance());
        button.getController().removeWeekday(button);
    }
}
