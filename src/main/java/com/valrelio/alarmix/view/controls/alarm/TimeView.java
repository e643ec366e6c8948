/*
 * Custom view that draws the time through an AlarmTimeDrawable. The constructor seeds the drawable
 * with the hour and minute read from the calendar at creation. It then registers a
 * TimeClockListener on its own TimeTicker, which updates the drawable and redraws.
 */
package com.valrelio.alarmix.view.controls.alarm;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.valrelio.alarmix.core.TimeOfDay;
import com.valrelio.alarmix.core.TimeTicker;
import com.valrelio.alarmix.view.GravityView;
import com.valrelio.alarmix.view.drawable.AlarmTimeDrawable;

import java.util.Calendar;

public class TimeView
extends GravityView {
	
	/**
	 * These three are package-private because TimeClockListener writes them directly.
	 */
	AlarmTimeDrawable drawable;
	Calendar calendar;
	TimeOfDay time;
	private TimeTicker clock;

	public TimeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.drawable = new AlarmTimeDrawable(context, getAttributes());
		calendar = Calendar.getInstance();
		time = new TimeOfDay(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
		drawable.setTime(time);
		clock = new TimeTicker(context);
		clock.addListener(new TimeClockListener(this));
	}
	
	public TimeTicker getClock() {
		return clock;
	}
	
	/**
	 * Changes only the drawable; view.time stays as it was and nothing redraws here.
	 */
	public void setTime(TimeOfDay time) {
		drawable.setTime(time);
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawable.draw(canvas);
	}
}
