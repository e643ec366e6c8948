/*
 * Empty common base for the per-button active weekday states.
 */
package com.valrelio.alarmix.view.controls.main.weekdays;

public abstract class WeekdayActiveState extends WeekdayButtonState {
}
