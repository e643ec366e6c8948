package com.valrelio.alarmix.view.controls.main.weekdays;

/**
 * Shared, stateless singleton for every Day3Button, so it must hold no per-button data.
 * Applying it toggles the button off.
 */
public final class Day3ActiveState extends WeekdayActiveState {

    /**
     * Its applyState moves only to Day3InactiveState, so a Day3 button must pair it with that
     * state.
     */
    private static Day3ActiveState instance = new Day3ActiveState();

    public static Day3ActiveState getInstance() {
        return instance;
    }

    @Override
    public void applyState(WeekdayButton button) {
        // The state is switched before the controller is told, so removeWeekday sees the button
        // already inactive.
        feedback.playTick(button.context);
        button.setState(Day3InactiveState.getInstance());
        button.getController().removeWeekday(button);
    }
}
