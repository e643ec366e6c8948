/*
 * Shared state used for an inactive alarm: applying it switches the button to OffState and then
 * asks the controller to enable the alarm.
 */
package com.valrelio.alarmix.view.controls.main.centralbutton;

public final class OnState extends ButtonState {

    private static OnState instance = new OnState();

    public static OnState getInstance() {
        return instance;
    }

    @Override
    public final void updateState(final ButtonView view) {
        view.setState(OffState.getInstance());
        view.getAlarmViewController().enableAlarm();
    }
}
