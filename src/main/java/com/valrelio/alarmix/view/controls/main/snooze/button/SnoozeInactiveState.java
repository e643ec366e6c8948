/*
 * Inactive half of the snooze toggle: applying it makes the active singleton current, then asks
 * the controller to reset the snooze.
 */
package com.valrelio.alarmix.view.controls.main.snooze.button;

public final class SnoozeInactiveState extends SnoozeState {

    private static SnoozeInactiveState instance = new SnoozeInactiveState();

    public static SnoozeInactiveState getInstance() {
        return instance;
    }

    @Override
    public final void applyState(SnoozeButton owner) {
        owner.setState(SnoozeActiveState.getInstance());
        owner.getController().resetSnooze();
    }

}
