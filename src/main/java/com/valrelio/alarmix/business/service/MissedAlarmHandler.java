/*
 * Ends a ringing alarm that nobody answered. RingAlertService posts message 1000 with the alarm
 * 120000 ms after each play. This handler broadcasts "alarm_missed" with the elapsed minutes and
 * then stops the service.
 */
package com.valrelio.alarmix.business.service;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.valrelio.alarmix.domain.Alarm;

/**
 * On alarm timeout, broadcasts the missed alarm and stops the service.
 */
final class MissedAlarmHandler extends Handler {
    
	private RingAlertService service;

    MissedAlarmHandler(final RingAlertService alertService) {
		service = alertService;
    }

    @Override
    public final void handleMessage(final Message msg) {
        switch (msg.what) {
            // stopPlaying removes this message, so it runs only if the alarm kept ringing for the
            // full delay.
            case 1000:
				Log.i("Alarmix", "RingAlertService.sendMissedBroadcast start");
				Alarm alarm = (Alarm) msg.obj;
				// Elapsed time rounds to whole minutes, for example 120000 ms gives 2.
				int minutes = (int) Math.round((System.currentTimeMillis() - service.alarmStartTime) / 60000.0);
				Intent alarmMissed = new Intent("alarm_missed");
				alarmMissed.putExtra("intent.extra.alarm", alarm);
				alarmMissed.putExtra("alarm_missed_timeout", minutes);
				service.sendBroadcast(alarmMissed);
				// Stopping the service runs onDestroy, which releases the wake lock and restores
				// the device volume.
				service.stopSelf();
				Log.i("Alarmix", "RingAlertService.sendMissedBroadcast end");
                break;
            default:
                break;
        }
    }
}
