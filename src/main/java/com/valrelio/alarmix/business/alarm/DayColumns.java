/*
 * Column indexes of a days cursor, filled by AlarmReader.indexDayColumns and read by
 * AlarmReader.readDay.
 */
package com.valrelio.alarmix.business.alarm;

final class DayColumns {
    int dayIdColumn;

    int alarmIdColumn;

    int dayColumn;
}
