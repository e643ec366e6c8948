package com.valrelio.alarmix.business.task;

import android.content.Context;

import com.valrelio.alarmix.database.AlarmDatabaseHelper;
import com.valrelio.alarmix.domain.Alarm;

public final class DeleteAlarmTask extends BaseContextTask {

    public DeleteAlarmTask(Context context) {
        super(context);
    }

    @Override
    protected final Object doInBackground(Object[] objectArray) {
        // Despite the class name, this updates the alarm record rather than deleting it.
        Alarm[] alrmset = (Alarm[]) objectArray;
        AlarmDatabaseHelper database = AlarmDatabaseHelper.getInstance(context);
        database.updateAlarm(alrmset[0]);
        return null;
    }
}
