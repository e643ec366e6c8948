/*
 * Saves an alarm's changes through the database helper on the AsyncTask background thread.
 */
package com.valrelio.alarmix.business.task;

import android.content.Context;

import com.valrelio.alarmix.database.AlarmDatabaseHelper;
import com.valrelio.alarmix.domain.Alarm;

public final class UpdateAlarmTask extends BaseContextTask {

    public UpdateAlarmTask(Context context) {
        super(context);
    }

    @Override
    protected final Object doInBackground(Object[] objectArray) {
        Alarm[] alarms = (Alarm[]) objectArray;
        AlarmDatabaseHelper database = AlarmDatabaseHelper.getInstance(context);
        // Only the first alarm passed is updated; any others are ignored.
        database.updateAlarm(alarms[0]);
        return null;
    }
}
