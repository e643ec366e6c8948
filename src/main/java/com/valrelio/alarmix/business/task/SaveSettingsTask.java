/*
 * Writes the settings object through the database helper on the AsyncTask background thread.
 */
package com.valrelio.alarmix.business.task;

import android.content.Context;

import com.valrelio.alarmix.database.AlarmDatabaseHelper;
import com.valrelio.alarmix.domain.AlarmSettings;

public final class SaveSettingsTask extends BaseContextTask {

    public SaveSettingsTask(Context context) {
        super(context);
    }

    @Override
    protected final Object doInBackground(Object[] objectArray) {
        AlarmSettings[] settings = (AlarmSettings[]) objectArray;
        AlarmDatabaseHelper database = AlarmDatabaseHelper.getInstance(context);
        // Only the first settings object passed is saved; any others are ignored.
        database.updateSettings(settings[0]);
        return null;
    }
}
