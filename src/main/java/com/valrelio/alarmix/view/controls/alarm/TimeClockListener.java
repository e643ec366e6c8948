/*
 * Pushes clock ticks into a TimeView: each callback sets the drawable's time, then redraws. onTime
 * takes hour and minute from the tick; onMinute rereads the system calendar.
 */
package com.valrelio.alarmix.view.controls.alarm;

import android.text.format.Time;

import com.valrelio.alarmix.core.TimeListener;
import com.valrelio.alarmix.core.TimeOfDay;

import java.util.Calendar;

final class TimeClockListener
implements
TimeListener {

	private TimeView view;

	TimeClockListener(TimeView view) {
		this.view = view;
	}

	@Override
	public final void onTime(Time time) {
		// Builds the time from the tick's hour and minute fields.
		TimeOfDay timeOfDay = new TimeOfDay(time.hour, time.minute);
		view.drawable.setTime(timeOfDay);
		view.redraw();
	}

	@Override
	public final void onMinute() {
		view.calendar = Calendar.getInstance();
		// This mutates the TimeOfDay the drawable already holds, while onTime leaves view.time
		// untouched.
		view.time.setMinute(view.calendar.get(Calendar.MINUTE));
		view.time.setHour(view.calendar.get(Calendar.HOUR_OF_DAY));
		view.drawable.setTime(view.time);
		view.redraw();
	}

}
