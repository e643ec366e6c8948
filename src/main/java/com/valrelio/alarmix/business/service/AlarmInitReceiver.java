/*
 * When a content resolver is available, re-arms the next alarm through the shared AlarmModel on
 * each broadcast it receives; after a boot it first calls snooze with -1 and -1L and then
 * AlarmModel.prepare.
 */
package com.valrelio.alarmix.business.service;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;

import com.valrelio.alarmix.business.alarm.AlarmModel;

public class AlarmInitReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        AlarmModel model = AlarmModel.getInstance(context);
		ContentResolver resolver = context.getContentResolver();

        if (resolver != null) {
            // Only the boot-completed action takes this branch; setNextAlert below runs for every
            // action.
            if (action.equals(Intent.ACTION_BOOT_COMPLETED)) {
                model.snooze(context, -1, -1L);
                AlarmModel.prepare();
            }
            model.setNextAlert(context);
		}
    }
}
