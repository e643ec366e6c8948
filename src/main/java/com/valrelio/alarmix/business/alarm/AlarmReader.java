/*
 * Maps database cursors onto Alarm and AlarmDay objects. An AlarmReader instance holds the column
 * indexes of an alarm cursor, and DayColumns holds those of a days cursor; both are looked up once
 * per cursor and then used for each row. readAlarms walks an alarm cursor, runs a days query for
 * each alarm, and closes both cursors.
 */
package com.valrelio.alarmix.business.alarm;

import android.content.Context;
import android.database.Cursor;

import com.valrelio.alarmix.database.AlarmDatabaseHelper;
import com.valrelio.alarmix.domain.Alarm;
import com.valrelio.alarmix.domain.AlarmDay;

import java.util.ArrayList;
import java.util.List;

/**
 * Each field is the column index returned by Cursor.getColumnIndex, which is -1 when a column is
 * missing.
 */
public class AlarmReader {
    private int idColumn;

    private int nameColumn;

    private int hourColumn;

    private int minuteColumn;

    private int timeColumn;

    private int activeColumn;

    private int focusedColumn;

    private int positionColumn;

    private int melodyColumn;

    private int prevSnoozeDurationColumn;

    private int snoozeDurationColumn;

    /**
     * Package-private; instances are made by indexAlarmColumns.
     */
    AlarmReader() {
    }

    /**
     * The loop starts with moveToNext, so the cursor must be positioned before its first row. An
     * empty cursor yields an empty list. The cursor is closed before returning.
     */
    public static List readAlarms(final Cursor cursor, final Context context) {
        Cursor daysCursor = null;
        List alarms = new ArrayList();
        AlarmDatabaseHelper.getInstance(context);
        AlarmReader columns = indexAlarmColumns(cursor);

        try {
            while (cursor.moveToNext()) {
                Alarm alarm = readAlarm(columns, cursor);
                alarm.loadColors(context);

                // Each alarm gets its own days query, which is closed at the end of that
                // iteration, even if reading it throws.
                daysCursor = AlarmDatabaseHelper.getDaysForAlarm(Integer.toString(alarm.getId()));
                try {
                    ArrayList daysList = new ArrayList();
                    DayColumns dayColumns = indexDayColumns(daysCursor);

                    while (daysCursor.moveToNext()) {
                        AlarmDay day = readDay(dayColumns, daysCursor);
                        daysList.add(day);
                    }

                    alarm.setDays(daysList);
                    alarms.add(alarm);
                } finally {
                    if (daysCursor != null) {
                        daysCursor.close();
                    }
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return alarms;
    }

    /**
     * Reads the day row the cursor is on; it does not move the cursor.
     */
    public static AlarmDay readDay(final DayColumns columns, final Cursor cursor) {
        AlarmDay day = new AlarmDay();
        day.setId(cursor.getInt(columns.dayIdColumn));
        day.setAlarmId(cursor.getInt(columns.alarmIdColumn));
        day.setDayOfWeek(cursor.getInt(columns.dayColumn));
        return day;
    }

    /**
     * Call this once per cursor, before reading any row, and reuse the result for every row.
     */
    public static AlarmReader indexAlarmColumns(final Cursor cursor) {
        AlarmReader columns = new AlarmReader();
        columns.idColumn = cursor.getColumnIndex("_id");
        columns.nameColumn = cursor.getColumnIndex("name");
        columns.hourColumn = cursor.getColumnIndex("hour");
        columns.minuteColumn = cursor.getColumnIndex("minute");
        columns.timeColumn = cursor.getColumnIndex("time");
        columns.activeColumn = cursor.getColumnIndex("active");
        columns.focusedColumn = cursor.getColumnIndex("focused");
        columns.positionColumn = cursor.getColumnIndex("position");
        columns.melodyColumn = cursor.getColumnIndex("melody");
        columns.prevSnoozeDurationColumn = cursor.getColumnIndex("prev_snooze_duration");
        columns.snoozeDurationColumn = cursor.getColumnIndex("snooze_duration");
        cursor.getColumnIndex("user_id");

        return columns;
    }

    public static DayColumns indexDayColumns(final Cursor cursor) {
        DayColumns columns = new DayColumns();
        columns.dayIdColumn = cursor.getColumnIndex("day_id");
        columns.alarmIdColumn = cursor.getColumnIndex("alarm_id");
        columns.dayColumn = cursor.getColumnIndex("day");

        return columns;
    }

    /**
     * Reads only the row the cursor is currently on; the caller positions it.
     */
    public static Alarm readAlarm(final AlarmReader columns, final Cursor cursor) {
        Alarm alarm = new Alarm();
        alarm.setId(cursor.getInt(columns.idColumn));
        alarm.setName(cursor.getString(columns.nameColumn));
        alarm.setHour(cursor.getInt(columns.hourColumn));
        alarm.setMinute(cursor.getInt(columns.minuteColumn));
        alarm.setTimestamp(cursor.getLong(columns.timeColumn));
        // Stored as an integer, where only 1 counts as true; focused is read the same way below.
        if (cursor.getInt(columns.activeColumn) == 1) {
            alarm.setActive(true);
        } else {
            alarm.setActive(false);
        }

        if (cursor.getInt(columns.focusedColumn) == 1) {
            alarm.setFocused(true);
        } else {
            alarm.setFocused(false);
        }

        alarm.setPosition(cursor.getInt(columns.positionColumn));
        alarm.setMelody(cursor.getString(columns.melodyColumn));
        alarm.setPrevSnoozeDuration(cursor.getInt(columns.prevSnoozeDurationColumn));
        alarm.setSnoozeDuration(cursor.getInt(columns.snoozeDurationColumn));

        return alarm;
    }
}
