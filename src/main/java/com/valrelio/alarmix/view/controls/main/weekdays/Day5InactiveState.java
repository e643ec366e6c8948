package com.valrelio.alarmix.view.controls.main.weekdays;

/**
 * Shared, stateless singleton for every Day5Button, so it must hold no per-button data.
 * Applying it toggles the button on.
 */
public final class Day5InactiveState extends WeekdayInactiveState {

    /**
     * Built eagerly when the class loads, so getInstance never returns null and the first
     * concurrent calls need no locking.
     */
    private static Day5InactiveState instance = new Day5InactiveState();

    public static Day5InactiveState getInstance() {
        return instance;
    }


    @Override
    public void applyState(WeekdayButton button) {
        // The state is switched before the controller is told, so addWeekday sees the button
        // already active.
        feedback.playTick(button.context);
        button.setState(Day5ActiveState.getInstance());
        button.getController().addWeekday(button);
    }
}
