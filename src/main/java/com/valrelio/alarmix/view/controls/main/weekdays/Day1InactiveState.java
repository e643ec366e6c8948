/*
 * Shared singleton inactive state of the first slot: applying it ticks, switches the button to
 * Day1ActiveState, then has the controller add the weekday.
 */
package com.valrelio.alarmix.view.controls.main.weekdays;

public final class Day1InactiveState extends WeekdayInactiveState {

    private static Day1InactiveState instance = new Day1InactiveState();

    public static Day1InactiveState getInstance() {
        return instance;
    }

    @Override
    public final void applyState(WeekdayButton owner) {
        feedback.playTick(owner.context);
        owner.setState(Day1ActiveState.getInstance());
        owner.getController().addWeekday(owner);
    }

}
