package com.valrelio.alarmix.view.controls.main.weekdays;

/**
 * Shared, stateless singleton for every Day7Button, so it must hold no per-button data. Applying
 * it toggles the button on.
 */
public final class Day7InactiveState extends WeekdayInactiveState {

    /**
     * Built eagerly when the class loads, so getInstance never returns null and the first
     * concurrent calls need no locking.
     */
    private static Day7InactiveState instance = new Day7InactiveState();

    public static Day7InactiveState getInstance() {
        return instance;
    }


    @Override
    public void applyState(WeekdayButton button) {
        // The state is switched before the controller is told, so addWeekday sees the button
        // already active.
        feedback.playTick(button.context);
        button.setState(Day7ActiveState.getInstance());
        button.getController().addWeekday(button);
    }
}
