/*
 * Inserts an alarm day on the background thread and writes the generated id back onto the same
 * object. A caller holding that object sees the id once the task has run.
 */
package com.valrelio.alarmix.business.task;

import android.content.Context;

import com.valrelio.alarmix.database.AlarmDatabaseHelper;
import com.valrelio.alarmix.domain.AlarmDay;

public final class InsertAlarmDayTask extends BaseContextTask {

    public InsertAlarmDayTask(Context context) {
        super(context);
    }

    @Override
    protected final Object doInBackground(Object[] objectArray) {
        AlarmDay[] days = (AlarmDay[]) objectArray;
        AlarmDatabaseHelper database = AlarmDatabaseHelper.getInstance(context);
        AlarmDay day = days[0];
        int dayId = database.insertAlarmDay(days[0]);
        // Stores the database id on the caller's object, so later updates or deletes of this day
        // can find it.
        day.setId(dayId);
		return null;
	}
}
