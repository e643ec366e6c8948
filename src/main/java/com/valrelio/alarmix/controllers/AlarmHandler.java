/*
 * Handler behind AlarmActivity's screen-off retry loop. Each message carries the KeyguardManager
 * as its object. If the keyguard is in restricted input mode, or canRetry has run out, it
 * relaunches AlarmActivity with the alarm and a "screen_off" extra and finishes the current
 * instance; otherwise it checks again 500 ms later.
 */
package com.valrelio.alarmix.controllers;

import android.app.KeyguardManager;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

final class AlarmHandler
	extends Handler {
	private AlarmActivity alarmActivity;

	AlarmHandler(AlarmActivity activity) {
		this.alarmActivity = activity;
    }

	@Override
	public final void handleMessage(final Message message) {
        final KeyguardManager km = (KeyguardManager) message.obj;

		// canRetry is only called when the keyguard is not restricted, so the count advances only
		// on checks that are put off.
		if (km.inKeyguardRestrictedInputMode() || !this.alarmActivity.canRetry()) {
            final Intent alarmIntent = new Intent(this.alarmActivity, AlarmActivity.class);
            alarmIntent.putExtra("intent.extra.alarm", this.alarmActivity.alarm);
            alarmIntent.putExtra("screen_off", true);
            this.alarmActivity.startActivity(alarmIntent);
            this.alarmActivity.finish();
        } else {
            this.alarmActivity.keyguardHandler.sendMessageDelayed(this.alarmActivity.keyguardHandler.obtainMessage(0, km), 500);
        }

    }
	}
