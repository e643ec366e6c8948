/*
 * Pairs a Calendar day constant with its display name; neither field changes after construction.
 */
package com.valrelio.alarmix.view.controls.main.weekdays;

public final class WeekdayEntity {

    private int dayOfWeek;
    private String name;

    /**
     * This constructor leaves dayOfWeek at 0 and name at null.
     */
    public WeekdayEntity() {
    }

    public WeekdayEntity(int dayOfWeek, String name) {
        this.dayOfWeek = dayOfWeek;
        this.name = name;
    }

    public final int getDayOfWeek() {
        return dayOfWeek;
    }

    public final String getName() {
        return name;
    }
}
