/*
 * Full-screen alarm screen shown when an alarm fires, where the user can snooze or dismiss it.
 * onCreate reads the alarm from the launching intent, wires the snooze and dismiss controls and
 * registers three receivers, and onDestroy unregisters them. The receivers and AlarmHandler call
 * back into this activity through its package-private fields and methods. snooze and dismiss both
 * clear the "is_alarm_ringing" flag that onCreate sets, stop the alert service and finish.
 * Notification id 0 is used by both the snooze notice here and the missed-alarm notice, so each
 * replaces the other.
 */
package com.valrelio.alarmix.controllers;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrelio.alarmix.R;
import com.valrelio.alarmix.business.alarm.AlarmModel;
import com.valrelio.alarmix.core.SharedPrefs;
import com.valrelio.alarmix.core.TimeUtils;
import com.valrelio.alarmix.domain.Alarm;
import com.valrelio.alarmix.view.controls.alarm.TimeView;
import com.valrelio.alarmix.view.slide.AlarmOffView;

import java.util.Calendar;

/**
 *
 *Activity launched when an alarm is fired.
 */
public class AlarmActivity extends Activity {
	private AlarmModel alarmScheduler;
	private TimeView clockView;
	private RelativeLayout alarmOffContainer;
	private RelativeLayout snoozeContainer;
	private AlarmOffView alarmOffView;
	TextView snoozeView;
	Alarm alarm;
	SharedPrefs preferences;
	/**
	 * Counts canRetry calls, which caps how many times the screen-off check is put off.
	 */
	private int ringCount;

	private final BroadcastReceiver screenOffReceiver = new ScreenOffReceiver(this);

    /**
     * Runs the repeated keyguard check that ScreenOffReceiver starts; package-private so the
     * receiver and AlarmHandler can post to it.
     */
    final Handler keyguardHandler = new AlarmHandler(this);

    private BroadcastReceiver alarmKilledReceiver = new AlarmKilledReceiver(this);

    private BroadcastReceiver alarmMissedReceiver = new AlarmMissedReceiver(this);

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        /*
           Requesting to keep device awaken
        */
        super.onCreate(savedInstanceState);
        final Window window = getWindow();
        // These flags let the window appear over the lock screen, dismiss a non-secure keyguard,
        // wake the display and keep it on while the alarm rings.
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        setContentView(R.layout.alarm_alert);
        // The launching intent must carry the alarm under "intent.extra.alarm", since its id is
        // read without a check a few lines below.
        alarm = (Alarm) getIntent().getParcelableExtra("intent.extra.alarm");
		this.alarmScheduler = AlarmModel.getInstance(this);
        this.preferences = SharedPrefs.getInstance();
        this.clockView = (TimeView) findViewById(R.id.clock);
        this.snoozeView = (TextView) findViewById(R.id.snooze_view);
        this.alarmOffView = (AlarmOffView) findViewById(R.id.dismiss);
        this.alarmOffContainer = (RelativeLayout) findViewById(R.id.alarmoff_container);
        this.alarmOffContainer.setOnClickListener(new NoOpClickListener(this));
        this.alarmOffContainer.setOnTouchListener(new SwipeDismissTouchListener(this.alarmOffView, null, new AlarmActivityBridge(this)));
        this.snoozeContainer = (RelativeLayout) findViewById(R.id.snooze_container);
        // The snooze length comes from the stored copy of the alarm, loaded by id, not from the
        // intent extra; zero or a negative value hides the snooze control entirely.
        final int snoozeDuration = this.alarmScheduler.loadAlarm(alarm.getId()).getSnoozeDuration();
        if (snoozeDuration > 0) {
            this.snoozeView.setOnClickListener(new SnoozeClickListener(this, snoozeDuration));
        } else {
            this.snoozeContainer.setVisibility(RelativeLayout.GONE);
        }
        // Each registration here has a matching unregisterReceiver in onDestroy, and the two lists
        // must stay in step.
        registerReceiver(this.alarmKilledReceiver, new IntentFilter("alarm_killed"));
        registerReceiver(this.alarmMissedReceiver, new IntentFilter("alarm_missed"));
        registerReceiver(this.screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
        // Stays true while this screen is up; snooze and dismiss set it back to false.
        this.preferences.putBoolean("is_alarm_ringing", true);
    }

    @Override
    public void onAttachedToWindow() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
    }

    @Override
    protected void onPostCreate(final Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        this.alarmOffView.startAnimation();
	}

    @Override
    public void onBackPressed() {
		//Disable back button.
	}

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(this.alarmKilledReceiver);
        unregisterReceiver(this.screenOffReceiver);
        unregisterReceiver(this.alarmMissedReceiver);
        // Stops the time view's clock so it no longer runs once the screen is gone.
        this.clockView.getClock().stop();
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        // The new intent is not passed to setIntent, so getIntent and the alarm field keep the
        // values from onCreate.
        super.onNewIntent(intent);
	}


	/**
	 * Reschedules the alarm timeInMinutes ahead and posts an ongoing notice for it. Example: 10
	 * minutes at time T gives T + 600000 ms, which is both the new alert time and the notice's
	 * timestamp.
	 */
	public final void snooze(final int timeInMinutes) {
        final long futureTimeInMillis = System.currentTimeMillis() + timeInMinutes * 60 * 1000;
        this.alarmScheduler.snooze(this, this.alarm.getId(), futureTimeInMillis);
        final Calendar futureDate = Calendar.getInstance();
        futureDate.setTimeInMillis(futureTimeInMillis);
        final Intent dismissIntent = new Intent("alarm_dissmiss");
        dismissIntent.setPackage(getPackageName());
        // The alarm is flattened into a raw byte array for the dismiss broadcast, and the parcel
        // is recycled once marshall has copied its bytes.
        final Parcel out = Parcel.obtain();
        this.alarm.writeToParcel(out, 0);
        out.setDataPosition(0);
        dismissIntent.putExtra("alarm_dissmis_raw", out.marshall());
        out.recycle();
        // Request code 0 with FLAG_CANCEL_CURRENT cancels any earlier pending intent with the same
        // identity, so only the latest snooze's dismiss broadcast stays live.
        final PendingIntent dismissBroadcastIntent = PendingIntent.getBroadcast(this, 0, dismissIntent, PendingIntent.FLAG_CANCEL_CURRENT);

        final Intent alarmActivityIntent = new Intent(this, AlarmActivity.class);
        alarmActivityIntent.putExtra("intent.extra.alarm", this.alarm);
        alarmActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        final PendingIntent pendingAlarmActivity = PendingIntent.getActivity(this, 0, alarmActivityIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        final Notification.Builder notificationBuilder = new Notification.Builder(this)
        .setSmallIcon(R.drawable.stat_notify_alarm)
        .setContentTitle("Alarmix")
        .setContentText("Alarm snoozed until " + TimeUtils.getInstance().formatTime(futureDate))
        .setAutoCancel(true)
        .setOngoing(true)
        .setWhen(futureTimeInMillis)
        .setContentIntent(dismissBroadcastIntent)
        .addAction(R.drawable.dismiss_notify, "Dismiss", dismissBroadcastIntent);
        // Replaces the content intent set in the builder, so tapping the notice reopens this
        // activity while the Dismiss action still sends the broadcast.
        notificationBuilder.setContentIntent(pendingAlarmActivity);
        // Clears whatever is shown under id 0, such as a missed-alarm notice, before posting the
        // snooze notice.
        getNotificationManager().cancel(0);
        getNotificationManager().notify(0, notificationBuilder.build());
        this.preferences.putBoolean("is_alarm_ringing", false);
		// Stops the alert service by its action, limited to this package, then closes the screen.
		stopService(new Intent("ALARMIX_ALERT").setPackage(getPackageName()));
        finish();
	}


	/**
	 * Cancels the alarm's notice, its current alert and any pending snooze, then schedules the
	 * next alert.
	 */
	public final void dismiss() {
        final Context applicationContext = getApplicationContext();

		try {
            getNotificationManager().cancel(0);
            this.alarmScheduler.cancelAlert(applicationContext, alarm);
            this.alarmScheduler.cancelSnoozeFor(alarm.getId());
            this.alarmScheduler.scheduleNextAlert();
		} catch (final NullPointerException e) {
			// If any step above throws a NullPointerException, the rest are skipped and up to ten
			// back-to-back attempts are made to cancel notice 0; the loop stops at the first
			// non-null manager.
			int retry = 0;
			while ((retry++) < 10) {
				// Retry cancelling the notification once the manager is available.
                final NotificationManager manager = getNotificationManager();
                if (manager != null) {
                    manager.cancel(0);
                    break;
                }
			}
		} finally {
            // The finally block runs on both paths, so the ringing flag, the alert service, the
            // screen and the snooze counter are reset even when the scheduling steps fail.
            this.preferences.putBoolean("is_alarm_ringing", false);
			stopService(new Intent("ALARMIX_ALERT").setPackage(getPackageName()));
            finish();
            this.preferences.putInt("snooze_count", 0);
        }
	}


	/**
	 * Returns true for the first five calls and false from the sixth on: ringCount values 0 to 4
	 * give true, 5 gives false, and the count keeps growing. Nothing resets it within one
	 * instance.
	 */
	final boolean canRetry() {
        return this.ringCount++ < 5;
	}


	final NotificationManager getNotificationManager() {
        return (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
	}
}
