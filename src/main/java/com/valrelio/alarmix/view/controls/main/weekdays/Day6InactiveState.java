package com.valrelio.alarmix.view.controls.main.weekdays;

/**
 * Shared, stateless singleton for every Day6Button, so it must hold no per-button data.
 * Applying it toggles the button on.
 */
final public class Day6InactiveState extends WeekdayInactiveState {

    /**
     * Built eagerly when the class loads, so getInstance never returns null and the first
     * concurrent calls need no locking.
     */
    private static Day6InactiveState instance = new Day6InactiveState();

    public static Day6InactiveState getInstance() {
        return instance;
    }


    @Override
    public void applyState(WeekdayButton button) {
        // The state is switched before the controller is told, so addWeekday sees the button
        // already active.
        feedback.playTick(button.context);
        button.setState(Day6ActiveState.getInstance());
        button.getController().addWeekday(button);
    }
}
