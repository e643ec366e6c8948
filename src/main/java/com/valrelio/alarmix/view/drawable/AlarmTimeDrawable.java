/*
 * Draws an alarm time centered on the canvas origin: hour and zero-padded minute below the origin,
 * and AM/PM above it unless is24Hour is set. The constructor takes the text color and text sizes
 * from resources and reads two offset ratios, scaled by density against alarmSize. Later draws
 * measure the text each time.
 */
package com.valrelio.alarmix.view.drawable;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;

import com.valrelio.alarmix.AlarmixResourceIds;
import com.valrelio.alarmix.R;
import com.valrelio.alarmix.core.DisplayUtils;

public class AlarmTimeDrawable extends TimeDrawable {

	/**
	 * Indices 19 and 20 of attributes give the hour and AM/PM offset ratios, with 0.2 when
	 * missing. Both are scaled by density relative to alarmSize.
	 */
	public AlarmTimeDrawable(Context context, TypedArray attributes) {
		super(context);
		// Index 1 of the color array is read before recycle releases the array; reading it after
		// recycle would not work.
		TypedArray colors = context.getResources().obtainTypedArray(R.array.alarm_alarm_view_color);

		// If the entry is missing, the color falls back to 0, which is fully transparent.
		final int textColor = colors.getColor(1, 0);
		
		primaryPaint.setColor(textColor);
		secondaryPaint.setColor(textColor);
		colors.recycle();

		primaryPaint.setTextSize(context.getResources().getDimension(R.dimen.alarmring_time_text_size));
		secondaryPaint.setTextSize(context.getResources().getDimension(R.dimen.alarmring_ampm_text_size));
		
		float ampmYRatio = attributes.getFloat(AlarmixResourceIds.alarmic_partofday_alarm_ydistance, 0.2f);
		ampmOffsetY = DisplayUtils.scaleByDensity(this.context, this.alarmSize, ampmYRatio);

		float hourYRatio = attributes.getFloat(AlarmixResourceIds.alarmic_time_alarm_hours_ydistance, 0.2f);
		hourOffsetY = DisplayUtils.scaleByDensity(this.context, this.alarmSize, hourYRatio);
	}

	@Override
	public void draw(Canvas canvas) {
		// draw the main time, hh:mm
		StringBuilder sb = new StringBuilder();
		// The hour is not padded but the minute is, so 7 hours and 5 minutes shows as 7:05.
		sb.append(time.getHour());
		sb.append(":");
		sb.append(padTwoDigits(time.getMinute()));
		float mainTimeX = 0 - primaryPaint.measureText(sb.toString()) / 2;
		// Positive y lies below the origin: with alarmSize 200 and hourOffsetY 0.2, the baseline
		// is 40 px down.
		float mainTimeY = 0 + alarmSize * hourOffsetY;
		canvas.drawText(sb.toString(), mainTimeX, mainTimeY, primaryPaint);

		// draw AM/PM text
		if (!is24Hour) {
			float ampmX =  0 - secondaryPaint.measureText(meridiem) / 2;
			// Negated, so AM/PM sits above the origin, mirroring the main time.
			float ampmY =  0 - alarmSize * ampmOffsetY;
			canvas.drawText(meridiem, ampmX, ampmY, secondaryPaint);
		}
	}
}
