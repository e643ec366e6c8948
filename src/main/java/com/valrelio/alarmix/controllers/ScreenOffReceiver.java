/*
 * Reacts to the screen turning off while AlarmActivity is shown. If the keyguard is in restricted
 * input mode or canRetry has run out, it relaunches AlarmActivity with the alarm and a
 * "screen_off" extra and finishes the current one. Otherwise it hands the KeyguardManager to the
 * activity's keyguardHandler, which repeats the same check every 500 ms.
 */
package com.valrelio.alarmix.controllers;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ScreenOffReceiver
	extends BroadcastReceiver {
	private AlarmActivity alarmActivity;

	ScreenOffReceiver(AlarmActivity activity) {
		this.alarmActivity = activity;
    }

	@Override
	public final void onReceive(final Context context, final Intent intent) {
        final KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        if (km.inKeyguardRestrictedInputMode() || !this.alarmActivity.canRetry()) {
            final Intent alarmIntent = new Intent(this.alarmActivity, AlarmActivity.class);
            alarmIntent.putExtra("intent.extra.alarm", this.alarmActivity.alarm);
            alarmIntent.putExtra("screen_off", true);
            this.alarmActivity.startActivity(alarmIntent);
            this.alarmActivity.finish();
        } else {
            // Example: if the keyguard never locks, this call and four handler checks each wait
            // 500 ms, and the sixth canRetry call, about 2.5 s later, forces the relaunch.
            this.alarmActivity.keyguardHandler.sendMessageDelayed(this.alarmActivity.keyguardHandler.obtainMessage(0, km), 500);
        }

    }
	}
