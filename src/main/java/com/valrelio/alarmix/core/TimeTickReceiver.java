/*
 * A broadcast receiver that, for each broadcast it receives, sets its owner's shared Time to now
 * and then notifies the owner's listeners according to the owner's mode.
 */
package com.valrelio.alarmix.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;

final class TimeTickReceiver extends BroadcastReceiver {
	private TimeTicker owner;
	
	TimeTickReceiver(TimeTicker owner) {
		this.owner = owner;
	}
	
	public final void onReceive(Context context, Intent intent) {
		// The time is refreshed before dispatch so that mode 0 listeners see the current time.
		// Every listener receives the same Time object, so a listener that edits it affects the
		// listeners after it.
		owner.time.setToNow();
		// A mode other than 0 or 1 notifies no listener.
		switch(owner.mode) {
			case 0: {
				for (TimeListener listener: (List<TimeListener>)owner.listeners)  listener.onTime(owner.time);
				break;
			}
			case 1: {
				for (TimeListener listener: (List<TimeListener>)owner.listeners) listener.onMinute();
				break;
			}			
		}
		
	}
}
