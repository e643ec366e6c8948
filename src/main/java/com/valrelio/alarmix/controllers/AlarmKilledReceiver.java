/*
 * Closes the alarm screen when an "alarm_killed" broadcast names the same alarm id as the one
 * shown; a broadcast without an alarm extra, or for a different alarm, is ignored.
 */
package com.valrelio.alarmix.controllers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valrelio.alarmix.domain.Alarm;

final class AlarmKilledReceiver
	extends BroadcastReceiver {
	private AlarmActivity alarmActivity;

	AlarmKilledReceiver(AlarmActivity activity) {
		this.alarmActivity = activity;
    }

	@Override
	public final void onReceive(final Context context, final Intent intent) {
        final Alarm alarm = (Alarm) intent.getParcelableExtra("intent.extra.alarm");
        if (alarm != null && this.alarmActivity.alarm.getId() == alarm.getId()) {
             this.alarmActivity.finish();
        }
    }
	}
