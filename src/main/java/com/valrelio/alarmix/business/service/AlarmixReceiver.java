/*
 * Handles the broadcasts that drive a ringing alarm, and three kinds of intent reach different
 * paths. An "alarm_killed" intent replaces the ringing notification with a "silenced" one. An
 * "alarm_dissmiss" intent with raw alarm bytes clears the notification, snooze and alert, and
 * schedules the next alert. Any other intent carrying raw alarm bytes is a firing alarm. For that
 * case, the receiver merges in stored melody and settings, takes a wake lock, opens AlarmActivity,
 * starts the ringing service through "ALARMIX_ALERT", posts a notification and re-arms the next
 * alert. Both notifications use id 0, so each replaces the other.
 */
package com.valrelio.alarmix.business.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.util.Log;

import com.valrelio.alarmix.R;
import com.valrelio.alarmix.business.alarm.AlarmModel;
import com.valrelio.alarmix.controllers.AlarmActivity;
import com.valrelio.alarmix.controllers.MainActivity;
import com.valrelio.alarmix.core.TimeUtils;
import com.valrelio.alarmix.domain.Alarm;
import com.valrelio.alarmix.domain.AlarmDay;
import com.valrelio.alarmix.domain.AlarmSettings;

import java.util.Calendar;

public class AlarmixReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("Alarmix", "AlarmixReceiver.onReceive");

        AlarmModel model = AlarmModel.getInstance(context);

        // Sent by RingAlertService when a newer alarm replaces the one still ringing.
        if ("alarm_killed".equals(intent.getAction())) {
			Alarm alarm = intent.getParcelableExtra("intent.extra.alarm");
			int timeoutMinutes = intent.getIntExtra("alarm_killed_timeout", -1);
            updateNotification(context, alarm);
            Log.i("Alarmix", "AlarmixReceiver.onReceive ALARM_KILLED");
        } else {
			if ("alarm_dissmiss".equals(intent.getAction())) {
				byte[] dismissRawData = intent.getByteArrayExtra("alarm_dissmis_raw");

				// Without the raw bytes the dismiss intent is not returned from here and falls
				// through to the firing path below, where it is only logged if no alarm bytes are
				// found either.
				if (dismissRawData != null) {
					Parcel parcelD = Parcel.obtain();
					parcelD.unmarshall(dismissRawData, 0, dismissRawData.length);
					// unmarshall leaves the read position at the end of the data, so it must be
					// rewound before CREATOR reads the alarm.
					parcelD.setDataPosition(0);
					Alarm alarm = (Alarm) Alarm.CREATOR.createFromParcel(parcelD);
					parcelD.recycle();
					NotificationManager nm = getNotificationManager(context);
					// Id 0 is the same id createNotification posts under, so this removes the
					// "Wake up!" notification.
					nm.cancel(0);
					AlarmModel modelD = AlarmModel.getInstance(context);
					modelD.cancelSnoozeFor(alarm.getId());
					modelD.cancelAlert(context, alarm);
					modelD.scheduleNextAlert();
					Log.i("Alarmix", "AlarmixReceiver.onReceive DISSMISS");
					return;
				}
			}

			byte[] rawdata = intent.getByteArrayExtra("intent.extra.alarm_raw");

			if (rawdata != null) {
				Parcel parcel = Parcel.obtain();
				parcel.unmarshall(rawdata, 0, rawdata.length);
				parcel.setDataPosition(0);
				Alarm alarm = (Alarm) Alarm.CREATOR.createFromParcel(parcel);
				parcel.recycle();


				// The alarm from the intent is enriched with the stored melody and the current
				// global settings before it is handed to the activity and the service.
				AlarmSettings settings = model.loadSettings(context);
				Alarm storedAlarm = model.getAlarmFrom(alarm.getId(), context);
				// The melody URI is stored in the name field; the service reads it back from there.
				alarm.setName(storedAlarm.getMelody());
				alarm.setGentleIncrease(settings.getGentleIncrease());
				alarm.setVolume(settings.getVolume());
				alarm.setVibrate(settings.getVibrate());

				// Acquire a CPU wake lock for the broadcast receiver
				WakeLockHelper.acquireWakeLock(context);
				Log.i("Alarmix", "AlarmixReceiver.onReceive acquireCpuWakeLock");

				// Close any open system dialogs
				Intent dialogAppear = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
				// The alarm screen then opens above any open system dialog.
				context.sendBroadcast(dialogAppear);
				// launch UI, explicitly stating that this is not due to user action
				Intent activityIntent = new Intent(context, AlarmActivity.class);
				activityIntent.putExtra("intent.extra.alarm", alarm);
				// NEW_TASK is needed because the activity is started from a receiver context
				// rather than an activity.
				activityIntent.setFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION | Intent.FLAG_ACTIVITY_NEW_TASK);
				Log.i("Alarmix", "AlarmixReceiver.onReceive startActivity");
				context.startActivity(activityIntent);

				model.cancelSnoozeFor(alarm.getId());
				model.deactivateIfNoDays(alarm);
                // Setting the package keeps this implicit action inside the app, so it reaches the
                // app's own service.
                Intent newIntent = new Intent("ALARMIX_ALERT").setPackage(context.getPackageName());
                newIntent.putExtra("intent.extra.alarm", alarm);

				// play alarm
				Log.i("Alarmix", "AlarmixReceiver.onReceive startService(playAlarm)");
				context.startService(newIntent);
				createNotification(context, alarm);
				// Re-arms the schedule after the firing alarm has been cancelled from snooze and
				// possibly deactivated.
				model.setNextAlert(context);
				Log.i("Alarmix", "AlarmixReceiver.onReceive setNextAlert");
            } else {
                Log.v("Alarmix", "AlarmixReceiver failed to parse the alarm from the intent");
				Log.i("Alarmix", "AlarmixReceiver.onReceive failed to parse the alarm from the intent");
            }
        }
    }

	/**
	 * Posts the ongoing "Wake up!" notification under id 0, and tapping it opens AlarmActivity for
	 * this alarm.
	 */
	private static void createNotification(Context context, Alarm alarm) {
		Log.i("Alarmix", "AlarmixReceiver.createNotification start");
		Notification.Builder notificationBuilder = new Notification.Builder(context)
				.setSmallIcon(R.drawable.stat_notify_alarm)
				.setContentTitle("Alarmix")
				.setContentText("Wake up!");
		Intent notificationIntent = new Intent(context, AlarmActivity.class);
		notificationIntent.putExtra("intent.extra.alarm", alarm);
		TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
		// The back stack is built so that Back from the alarm screen follows AlarmActivity's
		// declared parent stack.
		stackBuilder.addParentStack(AlarmActivity.class);
		stackBuilder.addNextIntent(notificationIntent);
		// FLAG_CANCEL_CURRENT drops any earlier pending intent, so the tap carries this alarm's
		// extra and not a stale one.
		notificationBuilder.setContentIntent(stackBuilder.getPendingIntent(0, PendingIntent.FLAG_CANCEL_CURRENT));
		getNotificationManager(context).notify(0, notificationBuilder.build());
		Log.i("Alarmix", "AlarmixReceiver.createNotification end");
	}

	/**
	 * Replaces the ringing notification with an auto-cancelling "Alarm silenced" one that shows
	 * the alarm's time; a null alarm only logs.
	 */
	private static void updateNotification(Context context, Alarm alarm) {
		Log.i("Alarmix", "AlarmixReceiver.updateNotification start");
		if(alarm == null){
			Log.i("Alarmix", "AlarmixReceiver.updateNotification alarm == null");
		} else {

		// Only hour and minute are overwritten on the current time, which is enough because only
		// the time is formatted.
		Calendar c = Calendar.getInstance();
		c.set(Calendar.HOUR_OF_DAY, alarm.getHour());
		c.set(Calendar.MINUTE, alarm.getMinute());
		TimeUtils timeUtils = TimeUtils.getInstance();
		Intent notificationIntent = new Intent(context, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, 0);
			Notification.Builder notificationBuilder = new Notification.Builder(context)
					.setSmallIcon(R.drawable.stat_notify_alarm_missed)
					.setContentTitle("Alarmix")
					.setContentText(timeUtils.formatTime(c)+" Alarm silenced")
					.setAutoCancel(true)
					.setOnlyAlertOnce(true)
					.setWhen(System.currentTimeMillis());
			notificationBuilder.setContentIntent(contentIntent);
			final NotificationManager nm = getNotificationManager(context);
			// The ringing notification is cancelled before the new one is posted under the same id
			// 0.
			nm.cancel(0);

			Log.i("Alarmix", "AlarmixReceiver.updateNotification getNotificationManager");
			nm.notify(0, notificationBuilder.build());
		Log.i("Alarmix", "AlarmixReceiver.updateNotification end");
		}
	}

	private static NotificationManager getNotificationManager(Context context) {
		return (NotificationManager) context
			.getSystemService(Context.NOTIFICATION_SERVICE);
	}
}
