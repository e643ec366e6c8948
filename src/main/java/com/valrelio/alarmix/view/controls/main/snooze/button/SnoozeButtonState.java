package com.valrelio.alarmix.view.controls.main.snooze.button;

/**
 * Stateless singleton for the idle snooze button; applying it resets the snooze and moves to
 * SnoozeActiveState.
 */
public final class SnoozeButtonState extends SnoozeState {

    private static SnoozeButtonState instance = new SnoozeButtonState();

    public static SnoozeButtonState getInstance() {
        return instance;
    }

    @Override
    public final void applyState(SnoozeButton owner) {
        // The state is swapped before resetSnooze runs, matching SnoozeActiveState.
        owner.setState(SnoozeActiveState.getInstance());
        owner.getController().resetSnooze();
    }

}
