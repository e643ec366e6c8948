/*
 * Shared state used for an active alarm: applying it switches the button to OnState and then asks
 * the controller to disable the alarm.
 */
package com.valrelio.alarmix.view.controls.main.centralbutton;

public final class OffState extends ButtonState {

    private static OffState instance = new OffState();

    public static OffState getInstance() {
        return instance;
    }

    @Override
    public final void updateState(final ButtonView view) {
        view.setState(OnState.getInstance());
        view.getAlarmViewController().disableAlarm();
    }
}
