package com.valrelio.alarmix.view.controls.main.weekdays;

/**
 * Shared, stateless singleton for every Day4Button, so it must hold no per-button data.
 * Applying it toggles the button on.
 */
final public class Day4InactiveState extends WeekdayInactiveState {

    /**
     * Built eagerly when the class loads, so getInstance never returns null and the first
     * concurrent calls need no locking.
     */
    private static Day4InactiveState instance = new Day4InactiveState();

    public static Day4InactiveState getInstance() {
        return instance;
    }


    @Override
    public void applyState(WeekdayButton button) {
        // The state is switched before the controller is told, so addWeekday sees the button
        // already active.
        feedback.playTick(button.context);
        button.setState(Day4ActiveState.getInstance());
        button.getController().addWeekday(button);
    }
}
