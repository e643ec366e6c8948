/*
 * Registers a receiver for the system's once-a-minute time-tick broadcast as soon as it is
 * constructed, and lets listeners subscribe. On each tick, TimeTickReceiver reads the
 * package-visible time, mode and listeners fields. Listeners are called in the order they were
 * added, and a listener added twice is called twice. Calling stop unregisters the receiver, and no
 * further ticks are delivered.
 */
package com.valrelio.alarmix.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.text.format.Time;

import java.util.ArrayList;
import java.util.List;

public final class TimeTicker {
	Time time;
	
	// 0 passes the time to the listeners, 1 only tells them a minute has passed
	int mode;
	List listeners = new ArrayList();

	private Context context;
	private BroadcastReceiver receiver;
	private IntentFilter filter;
	private Handler handler;
	private Runnable tickRunnable;
	
	public TimeTicker(Context context) {
		this(context, 1);
		time = new Time();
	}
	
	private TimeTicker(Context context, int mode) {
		this.context = context;
		// Mode is set to 1 at construction, so listeners receive onMinute rather than onTime.
		this.mode = 1;
		time = new Time();
		time.setToNow();
		this.receiver = new TimeTickReceiver(this);
		filter = new IntentFilter();

		// The system sends ACTION_TIME_TICK once a minute, and only receivers registered in code,
		// as this one is, can receive it.
		filter.addAction(Intent.ACTION_TIME_TICK);
		// handler is still null here, so onReceive runs on the main thread.
		this.context.registerReceiver(receiver, filter, null, handler);		
	}
	
	public final void stop() {
		if (receiver != null) {
			context.unregisterReceiver(receiver);
		}
		if (handler != null) {
			handler.removeCallbacks(tickRunnable);
		}
	}
	
	public final void addListener(TimeListener listener) {
		listeners.add(listener);
	}
	
}
