/*
 * Base for drawables that write a time as hour, colon and minute text around the origin. The
 * constructor builds two bold anti-aliased fill paints sharing the provider's typeface and reads
 * the 24-hour preference once. setTime stores the time, first rewriting it to 12-hour form with a
 * meridiem when that preference is off. Subclasses set the offset fields and call layoutText; draw
 * then lets ShapeDrawable run onDraw and writes the three strings at the laid-out positions, so
 * setTime and layoutText must both happen before the first draw.
 */
package com.valrelio.alarmix.view.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.valrelio.alarmix.core.TimeOfDay;
import com.valrelio.alarmix.core.TimeUtils;
import com.valrelio.alarmix.core.TypefaceProvider;

public abstract class TimeDrawable extends BaseDrawable {

    protected Typeface typeface;
    protected Paint primaryPaint;
    /**
     * Configured exactly like primaryPaint; the drawing in this class uses only primaryPaint.
     */
    protected Paint secondaryPaint;
    private TimeUtils formatSettings;
    protected boolean is24Hour;
    protected String meridiem;
    protected float hourOffsetX;
    protected float hourOffsetY;
    protected float minuteOffsetX;
    protected float minuteOffsetY;
    protected float colonOffsetX;
    protected float colonOffsetY;
    protected float ampmOffsetY;
    protected float ampmOffsetX;
    private float hourX;
    private float hourY;
    private float minuteX;
    private float minuteY;
    private float colonX;
    private float colonY;
    protected float ampmX;
    protected float ampmY;
    /**
     * Applied to both paints only in the constructor; a later change does not reach them unless a
     * subclass reapplies it.
     */
    protected int alpha = 255;

    public TimeDrawable(final Context context) {
        super(context);

        typeface = TypefaceProvider.getInstance(context).getTypeface();
        formatSettings = TimeUtils.getInstance();
        is24Hour = TimeUtils.uses24HourFormat(context);

        primaryPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        primaryPaint.setStyle(Paint.Style.FILL);
        primaryPaint.setAntiAlias(true);
        primaryPaint.setTypeface(typeface);
        primaryPaint.setFakeBoldText(true);
        primaryPaint.setAlpha(alpha);

        secondaryPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        secondaryPaint.setStyle(Paint.Style.FILL);
        secondaryPaint.setAntiAlias(true);
        secondaryPaint.setTypeface(typeface);
        secondaryPaint.setFakeBoldText(true);
        secondaryPaint.setAlpha(alpha);

    }

    protected TimeOfDay time;

    /**
     * Mutates the caller's TimeOfDay rather than a copy. Hours 13 to 23 drop by 12 as PM (15
     * becomes 3 PM), 1 to 11 stay as AM, 0 becomes 12 AM and 12 stays as 12 PM; any other value
     * leaves the hour and the previous meridiem as they were. In 24-hour mode meridiem is left
     * untouched.
     */
    public void setTime(TimeOfDay timeOfDay) {
        if (!is24Hour) {
            if (timeOfDay.getHour() >= 13 & timeOfDay.getHour() <= 23) {
                timeOfDay.setHour(timeOfDay.getHour() - 12);
                timeOfDay.touch(false);
                meridiem = "PM";
            } else {
                if (timeOfDay.getHour() > 0 & timeOfDay.getHour() < 12) {
                    meridiem = "AM";
                    timeOfDay.touch(true);
                } else {
                    if (timeOfDay.getHour() == 0) {
                        timeOfDay.setHour(12);
                        meridiem = "AM";
                        timeOfDay.touch(true);
                    } else if (timeOfDay.getHour() == 12) {
                        meridiem = "PM";
                        timeOfDay.touch(false);
                    }
                }
            }
        }

        time = timeOfDay;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        canvas.drawText(padTwoDigits(time.getHour()), hourX, hourY, primaryPaint);
        canvas.drawText(padTwoDigits(time.getMinute()), minuteX, minuteY, primaryPaint);
        canvas.drawText(":", colonX, colonY, primaryPaint);
    }

    protected static String padTwoDigits(int time) {
        // Pads single digits with a leading zero: 7 gives "07", while 12 stays "12".
        return time < 10 ? String.format("0%s", time) : Integer.toString(time);
    }

    protected final void layoutText() {
        // Hour and colon sit left of the origin and the minute right of it, each offset being a
        // fraction of alarmSize: with alarmSize 200 and hourOffsetX 0.3, hourX is -60.
        hourX = 0 - alarmSize * hourOffsetX;
        hourY = 0 + alarmSize * hourOffsetY;

        minuteX = 0 + alarmSize * minuteOffsetX;
        minuteY = 0 + alarmSize * minuteOffsetY;

        colonX = 0 - alarmSize * colonOffsetX;
        colonY = 0 + alarmSize * colonOffsetY;

        // Bounds are centred on (0,0) both before the first draw and after any onDraw, so ampmX
        // comes out as -alarmSize*ampmOffsetX and ampmY as alarmSize*ampmOffsetY.
        ampmX = getDrawableBounds().centerX() - (alarmSize * ampmOffsetX);
        ampmY = getDrawableBounds().centerY() + (alarmSize * ampmOffsetY);
    }
}
