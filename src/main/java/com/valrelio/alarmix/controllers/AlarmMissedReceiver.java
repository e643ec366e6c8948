/*
 * Handles an "alarm_missed" broadcast for the alarm AlarmActivity is showing by snoozing it
 * automatically a limited number of times before giving up. The count is kept in shared
 * preferences under "snooze_count", so it survives the activity being finished and relaunched by a
 * snooze, and a manual dismiss resets it. Once the limit is reached it dismisses the alarm and
 * posts a missed-alarm notice that opens MainActivity.
 */
package com.valrelio.alarmix.controllers;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valrelio.alarmix.R;
import com.valrelio.alarmix.core.TimeUtils;
import com.valrelio.alarmix.domain.Alarm;

import java.util.Calendar;

final class AlarmMissedReceiver
	extends BroadcastReceiver {
	private AlarmActivity alarmActivity;

	AlarmMissedReceiver(AlarmActivity activity) {
		this.alarmActivity = activity;
    }

	@Override
	public final void onReceive(final Context context, final Intent intent) {
        final Alarm alarm = (Alarm) intent.getParcelableExtra("intent.extra.alarm");
        if (alarm != null && this.alarmActivity.alarm.getId() == alarm.getId()) {
            int snoozeCount = this.alarmActivity.preferences.getInt("snooze_count", 0);
            boolean shouldSnooze = false;
            // Counts of 0, 1 and 2 snooze and store 1, 2 and 3; the fourth miss in a row sees 3,
            // resets the counter to 0 and dismisses.
            if (snoozeCount < 3) {
                shouldSnooze = true;
                this.alarmActivity.preferences.putInt("snooze_count", ++snoozeCount);
            }
            else {
                this.alarmActivity.preferences.putInt("snooze_count", 0);
            }
            if (shouldSnooze) {
                // A duration of -1 becomes a one-minute snooze; any other value is passed on as
                // minutes.
                final int snoozeTime = alarm.getSnoozeDuration() == -1 ? 1 : alarm.getSnoozeDuration();
                this.alarmActivity.snooze(snoozeTime);
            } else {
                this.alarmActivity.dismiss();
                // The notice shows the alarm's set hour and minute on today's date, not the time
                // of the miss.
                final Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.HOUR_OF_DAY, this.alarmActivity.alarm.getHour());
                calendar.set(Calendar.MINUTE, this.alarmActivity.alarm.getMinute());
                final TimeUtils timeUtils = TimeUtils.getInstance();
                final Intent alarmIntent = new Intent(this.alarmActivity, MainActivity.class);
                // Using the alarm id as the request code keeps a separate pending intent for each
                // alarm.
                final PendingIntent pendingIntent = PendingIntent.getActivity(this.alarmActivity, this.alarmActivity.alarm.getId(), alarmIntent, PendingIntent.FLAG_CANCEL_CURRENT);
                final Notification.Builder notificationBuilder = new Notification.Builder(this.alarmActivity)
                .setSmallIcon(R.drawable.stat_notify_alarm_missed)
                .setContentTitle("Alarmix")
                .setContentText(timeUtils.formatTime(calendar) + " Alarm missed!")
                .setAutoCancel(true)
                .setOnlyAlertOnce(true)
                .setWhen(System.currentTimeMillis());
                notificationBuilder.setContentIntent(pendingIntent);
                // Posted under id 0 after dismiss has cancelled that id, so it takes the place of
                // the snooze notice.
                this.alarmActivity.getNotificationManager().notify(0, notificationBuilder.build());
            }
        }
    }
	}
