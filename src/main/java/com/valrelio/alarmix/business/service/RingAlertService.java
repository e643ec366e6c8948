/*
 * Foreground work of a ringing alarm. onStartCommand takes the alarm from the intent and replaces
 * any alarm still ringing. It then calls playAlarm, which loops the melody, sets the volume or
 * starts a fade, vibrates and schedules a 120000 ms timeout. Several fields are package-private so
 * CallStateListener, MissedAlarmHandler and VolumeFadeRunnable can read and change them. onDestroy
 * undoes the setup from onCreate and playAlarm.
 */
package com.valrelio.alarmix.business.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Vibrator;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.valrelio.alarmix.core.MelodyPlayer;
import com.valrelio.alarmix.core.SharedPrefs;
import com.valrelio.alarmix.domain.Alarm;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RingAlertService extends Service {

    /**
     * 500 ms off then 500 ms on; with repeat index 0 the pattern loops until cancelled.
     */
    private static final long[] VIBRATE_PATTERN = { 500, 500 };

    /**
     * The alarm now ringing; playAlarm and the fade runnable read its melody, volume, fade and
     * vibrate values.
     */
    Alarm currentAlarm;
    MelodyPlayer melodyPlayer;
    TelephonyManager telephonyManager;
    private Vibrator vibrator;
    private ExecutorService volumeExecutor;
    /**
     * Volatile because the fade thread polls it while the main thread sets it.
     */
    volatile boolean stopRequested;
	/**
	 * Set at the end of each playAlarm, so the minutes in kill and missed broadcasts count from
	 * the last (re)start.
	 */
	long alarmStartTime;
    SharedPrefs settings;
    private Handler handler = new MissedAlarmHandler(this);
    /**
     * Call state read just after playAlarm in onStartCommand; CallStateListener treats this state
     * like idle.
     */
    int initialCallState = TelephonyManager.CALL_STATE_IDLE;
    /**
     * -1 means no call has interrupted this alarm yet.
     */
    int lastCallState = -1;
    private PhoneStateListener phoneStateListener = new CallStateListener(this);

    @Override
    public void onCreate() {
        Log.i("Alarmix", "RingAlertService.onCreate start");
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // Registered here and unregistered in onDestroy.
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        melodyPlayer = MelodyPlayer.getInstance(this);
        settings = SharedPrefs.getInstance();
        // Keeps the CPU awake while the alarm rings; released in onDestroy.
        WakeLockHelper.acquireWakeLock(this);
        Log.i("Alarmix", "RingAlertService.onCreate end");
    }

    @Override
    public void onDestroy() {
        Log.i("Alarmix", "RingAlertService.onDestroy start");
		stopVolumeFade();
        stopPlaying();
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        WakeLockHelper.releaseWakeLock();
        // Restores the device volume saved in playAlarm; when nothing was saved, keeps the current one.
        melodyPlayer.setStreamVolume(settings.getInt("device_current_volume", melodyPlayer.getStreamVolume()));
        settings.remove("device_current_volume");
        Log.i("Alarmix", "RingAlertService.onDestroy end");
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent startIntent, int flags, int startId) {
		Log.i("Alarmix", "RingAlertService.onStartCommand start");
        // A restart after the system killed the service, since START_STICKY is returned, arrives
        // with a null intent and just stops.
        if (startIntent == null) {
			Log.i("Alarmix", "RingAlertService.onStartCommand intent == null");
            stopSelf();
            return START_NOT_STICKY;
        }

        Alarm alrm = startIntent.getParcelableExtra("intent.extra.alarm");
        if (alrm == null) {
			Log.i("Alarmix", "RingAlertService.onStartCommand alrm == null");
            stopSelf();
            return START_NOT_STICKY;
        }

        // A second alarm replaces the ringing one, and the kill broadcast lets AlarmixReceiver
        // show the earlier one as silenced.
        if (currentAlarm != null) {
			Log.i("Alarmix", "RingAlertService.onStartCommand currentAlarm != null");
            sendKillBroadcast(currentAlarm);
        }

        currentAlarm = alrm;
        playAlarm();
        initialCallState = telephonyManager.getCallState();
		Log.i("Alarmix", "RingAlertService.onStartCommand return START_STICKY");
        return START_STICKY;
    }

	final void playAlarm() {
		Log.i("Alarmix", "RingAlertService.play return START_STICKY");
        stopPlaying();
        stopVolumeFade();
        // The name field carries the melody URI, and an empty name falls back to the default alarm
        // sound.
        Uri currentUri = TextUtils.isEmpty(currentAlarm.getName()) ? null : Uri.parse(currentAlarm.getName());

        if (currentUri == null) {
            currentUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
        }

        try {
            final boolean inCall = telephonyManager.getCallState() != TelephonyManager.CALL_STATE_IDLE;
            if (inCall) {
                // Ring quietly during a call, with no fade.
                melodyPlayer.setVolume(0.125f);
            }
			Log.i("Alarmix", "RingAlertService.play initAlarmMelody");
            melodyPlayer.playLooping(getApplicationContext(), currentUri);
            if (inCall) {
                // Keeps the quiet volume set above.
            } else if (currentAlarm.getGentleIncrease()) {
                melodyPlayer.setVolume(0.0f);
            } else {
                melodyPlayer.setVolume(currentAlarm.getVolume());
            }
            if (currentAlarm.getGentleIncrease() && !inCall) {
                stopRequested = false;
                // A new executor is made on each play; stopVolumeFade above shut down the earlier one.
                volumeExecutor = Executors.newFixedThreadPool(1);
                volumeExecutor.execute(new VolumeFadeRunnable(this));
            }
            // Saves the device volume before overriding it so onDestroy can restore it; a value saved
            // by an alarm this one replaces is kept.
            settings.putInt("device_current_volume", settings.getInt("device_current_volume", melodyPlayer.getStreamVolume()));
            melodyPlayer.setStreamVolume(-1);
			Log.i("Alarmix", "RingAlertService.play melodyPlayer.play()");
            melodyPlayer.resume();
        } catch (Exception e) {
			Log.i("Alarmix", "Play Exception: " + Log.getStackTraceString(e));
            try {
                // Must reset the media player to clear the error state.
				Log.i("Alarmix", "RingAlertService.play try Must reset the media player to clear the error state");
                melodyPlayer.reset();
            } catch (Exception ex) {
				Log.i("Alarmix", "RingAlertService.play catch At this point we just don't play anything.");
            }
        }
        // vibrate with repeat index 0 loops the pattern until stopPlaying or the next play cancels
        // it.
        if (currentAlarm.getVibrate()) {
            vibrator.vibrate(VIBRATE_PATTERN, 0);
        } else {
            vibrator.cancel();
        }
        // Every play, including a restart after a call, reschedules the 120000 ms timeout because
        // stopPlaying removed the earlier message.
        Message message = handler.obtainMessage(1000, currentAlarm);
		handler.sendMessageDelayed(message, 120000L);
        alarmStartTime = System.currentTimeMillis();
		Log.i("Alarmix", "RingAlertService.play end");
    }

    public final void stopPlaying() {
		Log.i("Alarmix", "RingAlertService.stopPlaying");
        if (melodyPlayer != null) {
            melodyPlayer.stop();
        }
        vibrator.cancel();
        // Cancels the pending missed-alarm timeout.
        handler.removeMessages(1000);
    }

	final void stopVolumeFade() {
		Log.i("Alarmix", "RingAlertService.stopExecutorVolumeService");
		if (volumeExecutor != null) {
			volumeExecutor.shutdownNow();
		}
		// Interrupts a fade asleep in Thread.sleep, and the flag stops one that is between steps.
		stopRequested = true;
	}

	/**
	 * Tells AlarmixReceiver that this alarm was replaced, and includes how long it rang.
	 */
	void sendKillBroadcast(Alarm alarm) {
		Log.i("Alarmix", "RingAlertService.sendKillBroadcast start");
		// The elapsed time is in whole minutes, for example 90000 ms rounds to 2.
		int minutes = (int) Math.round((System.currentTimeMillis() - alarmStartTime) / 60000.0);
		Intent intent = new Intent("alarm_killed");
		intent.putExtra("intent.extra.alarm", alarm);
		intent.putExtra("alarm_killed_timeout", minutes);
		sendBroadcast(intent);
		Log.i("Alarmix", "RingAlertService.sendKillBroadcast end");
	}
}
