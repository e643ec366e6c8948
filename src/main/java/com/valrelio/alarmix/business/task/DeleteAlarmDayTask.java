/*
 * Deletes an alarm day through the database helper on the AsyncTask background thread and returns
 * nothing.
 */
package com.valrelio.alarmix.business.task;

import android.content.Context;

import com.valrelio.alarmix.database.AlarmDatabaseHelper;
import com.valrelio.alarmix.domain.AlarmDay;

public final class DeleteAlarmDayTask extends BaseContextTask {

    public DeleteAlarmDayTask(Context context) {
        super(context);
    }

    @Override
    protected final Object doInBackground(Object[] objectArray) {
        // Only the first day is deleted; any further arguments are ignored.
        AlarmDay[] days = (AlarmDay[]) objectArray;
        AlarmDatabaseHelper database = AlarmDatabaseHelper.getInstance(context);
        database.deleteAlarmDay(days[0]);
        return null;
    }
}
