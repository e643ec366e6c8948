/*
 * Links one weekday number to an alarm id, with a separate record id; Alarm sorts its list of
 * these to find the first repeat day for its summary.
 */
package com.valrelio.alarmix.domain;

/**
 * Ordering uses only dayOfWeek, while equality also needs the same alarmId.
 */
public final class AlarmDay implements Comparable
{

    private int id;
    private int alarmId;
    private int dayOfWeek;


    /**
     * Two days with the same dayOfWeek but different alarm ids compare as 0 yet are not equal.
     */
    public final int compareTo(Object another)
    {
        AlarmDay otherAlarm = (AlarmDay) another;
        return this.dayOfWeek > otherAlarm.dayOfWeek ? 1 : this.dayOfWeek < otherAlarm.dayOfWeek ? -1 : 0;
    }

    public AlarmDay()
    {
    }

    /**
     * Leaves alarmId at 0, so such a day equals only days whose alarmId is also 0.
     */
    public AlarmDay(int dayOfWeek)
    {
        this.dayOfWeek = dayOfWeek;
    }

    public AlarmDay(int alarmId, int day)
    {
        this.alarmId = alarmId;
        this.dayOfWeek = day;
    }

    /**
     * The record id takes no part in compareTo or equals.
     */
    public final int getId() {
        return id;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final int getAlarmId() {
        return alarmId;
    }

    public final void setAlarmId(int alarmId) {
        this.alarmId = alarmId;
    }

    public final int getDayOfWeek() {
        return dayOfWeek;
    }

    public final void setDayOfWeek(int dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }


    /**
     * Matching dayOfWeek and alarmId suffice; two records with different ids but the same pair
     * count as equal.
     */
    public final boolean equals(Object o)
    {
        if (o != null) {
            if (o == this) return true;
            if (o instanceof AlarmDay) {
                AlarmDay other = (AlarmDay) o;

                if (other.dayOfWeek == this.dayOfWeek && other.alarmId == this.alarmId)
                    return true;
            }
        }
        return false;
    }
}
