/*
 * Pauses and resumes the ringing alarm around phone calls by reading and writing
 * RingAlertService's package-private state. The listener acts only while the "is_alarm_ringing"
 * preference is true. A call starting stops playback and the fade and restores the saved device
 * volume. A return to idle after such an interruption restarts playAlarm.
 */
package com.valrelio.alarmix.business.service;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.valrelio.alarmix.core.SharedPrefs;

/**
 * Phone state listener that handles pausing the alarm on a call.
 */
final class CallStateListener extends PhoneStateListener {
 
	private RingAlertService service;

    CallStateListener(RingAlertService alertService) {
		service = alertService;
    }

    @Override
    public final void onCallStateChanged(final int state, final String ignored) {
		Log.i("Alarmix", "RingAlertService.onCallStateChanged start");
        if (SharedPrefs.getInstance().getBoolean("is_alarm_ringing", false)) {
            // States equal to the one seen when the alarm started are treated like idle, so a call
            // already in progress at start does not pause the alarm.
            if (state == TelephonyManager.CALL_STATE_IDLE || state == service.initialCallState) {
                // lastCallState stays -1 until the else branch records an interruption, so the
                // first idle report does not restart the alarm.
                final boolean restartPlaying = state == TelephonyManager.CALL_STATE_IDLE && service.lastCallState != -1;
                if (restartPlaying) {
					if (!service.melodyPlayer.isPlaying()) {
						Log.i("Alarmix", "RingAlertService.onCallStateChanged !melodyPlayer.isPlaying");
					}
                    service.playAlarm();
                }
            } else {
                // Records the new call state, which arms the restart on the next idle report.
                service.lastCallState = service.telephonyManager.getCallState();
                if (service.melodyPlayer.isPlaying()) {
					Log.i("Alarmix", "RingAlertService.onCallStateChanged melodyPlayer.isPlaying");
                    service.stopPlaying();
                    // Restores the device volume saved by playAlarm, or 0 when none was saved, and
                    // clears the key so a later playAlarm saves a fresh value.
                    service.melodyPlayer.setStreamVolume(service.settings.getInt("device_current_volume", 0));
                    service.settings.remove("device_current_volume");
                    service.stopVolumeFade();
                }
            }
        }
    }
}
