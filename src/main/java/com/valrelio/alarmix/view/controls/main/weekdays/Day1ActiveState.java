/*
 * Active state of the first weekday button: applying it plays a tick, makes the button's inactive
 * singleton current, then removes that weekday through the controller.
 */
package com.valrelio.alarmix.view.controls.main.weekdays;

public final class Day1ActiveState extends WeekdayActiveState {

    private static Day1ActiveState instance = new Day1ActiveState();

    public static Day1ActiveState getInstance() {
        return instance;
    }

    @Override
    public final void applyState(WeekdayButton owner) {
        feedback.playTick(owner.context);
        owner.setState(Day1InactiveState.getInstance());
        owner.getController().removeWeekday(owner);
    }

}
