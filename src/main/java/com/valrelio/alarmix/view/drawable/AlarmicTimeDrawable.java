/*
 * Draws an alarm's time with AM/PM and a week-days line, all relative to the canvas origin. The
 * constructor sets the time, builds a third paint for week days, sets three text sizes from
 * dimensions, reads nine offset ratios scaled by density against alarmSize, and then calls
 * layoutText. draw lets the superclass draw first, then adds AM/PM at the stored ampmX/ampmY and
 * re-centers the week-days string on every call.
 */
package com.valrelio.alarmix.view.drawable;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.valrelio.alarmix.AlarmixResourceIds;
import com.valrelio.alarmix.R;
import com.valrelio.alarmix.core.DisplayUtils;
import com.valrelio.alarmix.core.TimeOfDay;

public class AlarmicTimeDrawable extends TimeDrawable {
	private Paint weekDaysPaint;
	private float weekDaysY;
	private float weekDaysX;
	private float weekDaysOffset;
	private String weekDays;

	/**
	 * Indices 2 to 10 of attributes give the offset ratios for AM/PM, hour, minute, colon and week
	 * days, each defaulting to 0.2. Every offset must be set before layoutText runs.
	 */
	public AlarmicTimeDrawable(TypedArray attributes, Context context, int hour, int min, String weekDays) {
		super(context);
		this.weekDays = weekDays;
		// The time field is assigned first, and setTime then receives that same object.
		this.time = new TimeOfDay(hour, min);
		this.setTime(time);
		// Until setColor is called this paint keeps Paint's default black color.
		this.weekDaysPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		weekDaysPaint.setStyle(Paint.Style.FILL);
		weekDaysPaint.setAntiAlias(true);
		weekDaysPaint.setTypeface(this.typeface);
		weekDaysPaint.setFakeBoldText(true);
		// Takes the inherited alpha only once, here in the constructor; later alpha changes do not
		// reach this paint through this class.
		weekDaysPaint.setAlpha(this.alpha);
		this.primaryPaint.setTextSize(context.getResources().getDimension(R.dimen.alarmic_time_text_size));
		this.secondaryPaint.setTextSize(context.getResources().getDimension(R.dimen.alarmic_ampm_text_size));
		this.weekDaysPaint.setTextSize(context.getResources().getDimension(R.dimen.alarmic_repeatdays_text_size));

		float ampmXRatio = attributes.getFloat(AlarmixResourceIds.alarmic_partofday_alarmic_xdistance, 0.2f);
		this.ampmOffsetX = DisplayUtils.scaleByDensity(this.context, this.alarmSize, ampmXRatio);

		float ampmYRatio = attributes.getFloat(AlarmixResourceIds.alarmic_partofday_alarmic_ydistance, 0.2f);
		this.ampmOffsetY = DisplayUtils.scaleByDensity(this.context, this.alarmSize, ampmYRatio);
		
		float hourXRatio = attributes.getFloat(AlarmixResourceIds.alarmic_time_alarmic_hours_xdistance, 0.2f);
		this.hourOffsetX = DisplayUtils.scaleByDensity(this.context, this.alarmSize, hourXRatio);

		float hourYRatio = attributes.getFloat(AlarmixResourceIds.alarmic_time_alarmic_hours_ydistance, 0.2f);
		this.hourOffsetY = DisplayUtils.scaleByDensity(this.context, this.alarmSize, hourYRatio);

		float minuteXRatio = attributes.getFloat(AlarmixResourceIds.alarmic_time_alarmic_mins_xdistance, 0.2f);
		this.minuteOffsetX = DisplayUtils.scaleByDensity(this.context, this.alarmSize, minuteXRatio);

		float minuteYRatio = attributes.getFloat(AlarmixResourceIds.alarmic_time_alarmic_mins_ydistance, 0.2f);
		this.minuteOffsetY = DisplayUtils.scaleByDensity(this.context, this.alarmSize, minuteYRatio);
		
		float colonXRatio = attributes.getFloat(AlarmixResourceIds.alarmic_time_alarmic_timespots_xdistance, 0.2f);
		this.colonOffsetX = DisplayUtils.scaleByDensity(this.context, this.alarmSize, colonXRatio);

		float colonYRatio = attributes.getFloat(AlarmixResourceIds.alarmic_time_alarmic_timespots_ydistance, 0.2f);
		this.colonOffsetY = DisplayUtils.scaleByDensity(this.context, this.alarmSize, colonYRatio);
		
		float weekdaysYRatio = attributes.getFloat(AlarmixResourceIds.alarmic_repeatdays_alarmic_ydistance, 0.2f);
		// Only a y offset is kept for week days; their x is recomputed from the text width in
		// draw.
		this.weekDaysOffset = DisplayUtils.scaleByDensity(this.context, this.alarmSize, weekdaysYRatio);		
		
		this.layoutText();
	}

	/**
	 * Position is recomputed from the text in draw, so a new string is re-centered on the next
	 * draw.
	 */
	public void setWeekDays(String weekDays) {
		this.weekDays = weekDays;
	}

	/**
	 * Sets all three paints so the whole display changes together; Paint.setColor also replaces
	 * the alpha set in the constructor.
	 */
	public void setColor(int color) {
		this.primaryPaint.setColor(color);
		this.secondaryPaint.setColor(color);
		this.weekDaysPaint.setColor(color);
	}

	@Override
	public void draw(Canvas canvas) {
		// The superclass draws first, so AM/PM and week days are painted over it.
		super.draw(canvas);
		
		// AM/PM uses the stored ampmX and ampmY fields rather than measuring here, unlike the
		// week-days text below.
		if(!this.is24Hour)
			canvas.drawText(this.meridiem, this.ampmX, this.ampmY, this.secondaryPaint);
		
		// Half the measured width is subtracted so the text centers on x = 0.
		this.weekDaysX = 0 - this.weekDaysPaint.measureText(this.weekDays) / 2;
		// Negated so the text sits above the origin: alarmSize 200 with an offset of 0.2 gives y =
		// -40.
		this.weekDaysY = 0 - this.alarmSize * this.weekDaysOffset;
		canvas.drawText(this.weekDays, this.weekDaysX, this.weekDaysY, this.weekDaysPaint);
	}
}
