/*
 * Active half of the snooze toggle: applying it makes the inactive singleton current, then asks
 * the controller to clear the snooze.
 */
package com.valrelio.alarmix.view.controls.main.snooze.button;

public class SnoozeActiveState extends SnoozeState {

    private static SnoozeActiveState instance = new SnoozeActiveState();

    public static SnoozeActiveState getInstance() {
        return instance;
    }

    @Override
    public final void applyState(SnoozeButton owner) {
        owner.setState(SnoozeInactiveState.getInstance());
        owner.getController().clearSnooze();
    }

}
