/*
 * Adapts the shared time text drawable for the main ring. It takes the time and AM/PM text sizes
 * from dimension resources, reads eight position offsets from styled attributes, and lays the text
 * out once. Drawing adds the AM/PM marker on top of the base time text only in 12-hour mode.
 * RingDrawable supplies the bounds rectangle.
 */
package com.valrelio.alarmix.view.controls.main.ring.drawable;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.valrelio.alarmix.AlarmixResourceIds;
import com.valrelio.alarmix.R;
import com.valrelio.alarmix.core.DisplayUtils;
import com.valrelio.alarmix.view.drawable.TimeDrawable;

public final class RingTimeDrawable extends TimeDrawable {

    public RingTimeDrawable(Context context, TypedArray typedArray) {
        super(context);

        primaryPaint.setTextSize(context.getResources().getDimension(R.dimen.alarm_time_text_size));
        secondaryPaint.setTextSize(context.getResources().getDimension(R.dimen.alarm_ampm_text_size));

        // Each offset is read as a fraction (default 0.2) and passed through DisplayUtils with
        // alarmSize. Hours, minutes, colon and AM/PM each get an x and a y.
        float ampmNewOffsetX = typedArray.getFloat(AlarmixResourceIds.alarmic_partofday_main_xdistance, 0.2f);
        ampmOffsetX = DisplayUtils.scaleByDensity(this.context, this.alarmSize, ampmNewOffsetX);

        float ampmNewOffsetY = typedArray.getFloat(AlarmixResourceIds.alarmic_partofday_main_ydistance, 0.2f);
        ampmOffsetY = DisplayUtils.scaleByDensity(this.context, this.alarmSize, ampmNewOffsetY);

        float timeNewOffsetX = typedArray.getFloat(AlarmixResourceIds.alarmic_time_main_hours_xdistance, 0.2f);
        hourOffsetX = DisplayUtils.scaleByDensity(this.context, this.alarmSize, timeNewOffsetX);

        float timeNewOffsetY = typedArray.getFloat(AlarmixResourceIds.alarmic_time_main_hours_ydistance, 0.2f);
        hourOffsetY = DisplayUtils.scaleByDensity(this.context, this.alarmSize, timeNewOffsetY);

        float minuteNewOffsetX = typedArray.getFloat(AlarmixResourceIds.alarmic_time_main_mins_xdistance, 0.2f);
        minuteOffsetX = DisplayUtils.scaleByDensity(this.context, this.alarmSize, minuteNewOffsetX);

        float minuteNewOffsetY = typedArray.getFloat(AlarmixResourceIds.alarmic_time_main_mins_ydistance, 0.2f);
        minuteOffsetY = DisplayUtils.scaleByDensity(this.context, this.alarmSize, minuteNewOffsetY);

        float colonNewOffsetX = typedArray.getFloat(AlarmixResourceIds.alarmic_time_main_timespots_xdistance, 0.2f);
        colonOffsetX = DisplayUtils.scaleByDensity(this.context, this.alarmSize, colonNewOffsetX);

        float colonNewOffsetY = typedArray.getFloat(AlarmixResourceIds.alarmic_time_main_timespots_ydistance, 0.2f);
        colonOffsetY = DisplayUtils.scaleByDensity(this.context, this.alarmSize, colonNewOffsetY);

        // Runs last, after both text sizes and all eight offsets have been assigned.
        layoutText();
    }

    @Override
    public final void draw(Canvas canvas) {
        super.draw(canvas);

        // In 24-hour mode no marker is drawn; otherwise meridiem is drawn with secondaryPaint at
        // ampmX, ampmY.
        if (!this.is24Hour) {
            canvas.drawText(this.meridiem, this.ampmX, this.ampmY, secondaryPaint);
        }
    }

    public final void setTimeColor(int color){
        // Both paints get the same colour, so the digits and the marker match.
        primaryPaint.setColor(color);
        secondaryPaint.setColor(color);
    }

    public final void setDrawableBounds(RectF rect){
        // Keeps the given rectangle object itself, so later edits to that rectangle are seen by
        // this drawable.
        this.bounds = rect;
    }

}
