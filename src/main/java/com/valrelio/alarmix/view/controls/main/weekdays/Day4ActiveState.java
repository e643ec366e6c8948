package com.valrelio.alarmix.view.controls.main.weekdays;

/**
 * Shared, stateless singleton for every Day4Button, so it must hold no per-button data.
 * Applying it toggles the button off.
 */
final public class Day4ActiveState extends WeekdayActiveState {

    /**
     * Created once at class load and shared, so getInstance needs no null check or locking.
     */
    private static Day4ActiveState instance = new Day4ActiveState();

    public static Day4ActiveState getInstance() {
        return instance;
    }

    @Override
    public void applyState(WeekdayButton button) {
        // The state is switched before the controller is told, so removeWeekday sees the button
        // already inactive.
        feedback.playTick(button.context);
        button.setState(Day4InactiveState.getInstance());
        button.getController().removeWeekday(button);
    }
}
