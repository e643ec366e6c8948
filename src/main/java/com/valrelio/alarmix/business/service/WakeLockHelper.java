/*
 * Holds one static wake lock shared by AlarmixReceiver and RingAlertService. The first acquire
 * creates it, and releaseWakeLock releases and clears it so a later acquire creates a new one.
 */
package com.valrelio.alarmix.business.service;

import android.content.Context;
import android.os.PowerManager;
import android.util.Log;

public final class WakeLockHelper {
 
    private static PowerManager.WakeLock wakeLock;
	
    static void acquireWakeLock(final Context context) {
        Log.v("AlarmixWakeLock", "Acquiring cpu wake lock");
		// Acquired only once until releaseWakeLock, so later calls do nothing.
		if (wakeLock == null) {
			PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
			wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP
												| PowerManager.ON_AFTER_RELEASE,
												"AlarmixWakeLock");
			wakeLock.acquire();
		}
    }

    static void releaseWakeLock() {
		if (wakeLock != null) {
			wakeLock.release();
			// Clearing the field lets the next acquire create a fresh lock instead of doing
			// nothing.
			wakeLock = null;
		}
    }
}
