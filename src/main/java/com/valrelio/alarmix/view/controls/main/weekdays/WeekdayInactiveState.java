/*
 * Empty common base for the per-button inactive weekday states.
 */
package com.valrelio.alarmix.view.controls.main.weekdays;

public abstract class WeekdayInactiveState extends WeekdayButtonState {
}
