/*
 * Each value names one snooze bar; INACTIVE stands for snooze value -1.
 */
package com.valrelio.alarmix.view.controls.main.snooze.bar;

public enum SnoozeDuration {
    INACTIVE,
    THREE,
    FIVE,
    TEN,
    FIFTEEN
}
