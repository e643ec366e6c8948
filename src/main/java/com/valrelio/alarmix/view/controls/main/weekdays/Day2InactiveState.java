package com.valrelio.alarmix.view.controls.main.weekdays;

/**
 * Shared, stateless singleton for every Day2Button, so it must hold no per-button data.
 * Applying it toggles the button on.
 */
public final class Day2InactiveState extends WeekdayInactiveState {

    /**
     * Shared by all Day2Buttons. The button passed to applyState supplies the context and the
     * controller, not this object.
     */
    private static Day2InactiveState instance = new Day2InactiveState();

    public static Day2InactiveState getInstance() {
        return instance;
    }


    @Override
    public void applyState(WeekdayButton button) {
        // The state is switched before the controller is told, so addWeekday sees the button
        // already active.
        feedback.playTick(button.context);
        button.setState(Day2ActiveState.getInstance());
        button.getController().addWeekday(button);
    }
}
