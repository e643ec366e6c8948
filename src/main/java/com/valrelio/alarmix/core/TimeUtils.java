/*
 * Time helpers for the alarm screens. They convert between a slider position and hours and minutes
 * in 5-minute steps, compute the next occurrence of an hour and minute, format a time and the time
 * left, map snooze choices to minutes, and name the weekdays. The singleton's initialize must run
 * before getWeekNames or formatTime, because both read the name maps and the context set there.
 * Every other method is static.
 */
package com.valrelio.alarmix.core;

import android.content.Context;
import android.content.res.Resources;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.widget.Toast;

import com.valrelio.alarmix.R;
import com.valrelio.alarmix.view.controls.main.snooze.bar.SnoozeDuration;

import java.util.Calendar;
import java.util.HashMap;

public final class TimeUtils {
    private static TimeUtils instance = null;
    
    private HashMap mondayFirstNames;
    private HashMap sundayFirstNames;
    private Context context;

    private TimeUtils() {}

    public static TimeUtils getInstance() {
        if(instance == null) {
            instance = new TimeUtils();
        }

        return instance;
    }

    public final void initialize(Context mContext) {
    	context = mContext;
    	Resources res = context.getResources();
    	// The array is read as Sunday-first, since index 0 is used for Calendar.SUNDAY below; it
    	// must hold at least seven entries.
    	String[] names = res.getStringArray(R.array.alarm_weekdays_camel);    	
    	mondayFirstNames = new HashMap();
    	
    	// keys are display positions, not Calendar day constants
    	mondayFirstNames.put(1, names[1]);
		mondayFirstNames.put(2, names[2]);
		mondayFirstNames.put(3, names[3]);
		mondayFirstNames.put(4, names[4]);
		mondayFirstNames.put(5, names[5]);
		mondayFirstNames.put(6, names[6]);
		// Position 7 takes names[0], so Sunday moves to the end when the week starts on Monday.
		mondayFirstNames.put(7, names[0]);
		
		sundayFirstNames = new HashMap();
		// Keys here are Calendar constants, SUNDAY 1 through SATURDAY 7, so both maps use keys 1
		// to 7 with different meanings.
		sundayFirstNames.put(Calendar.SUNDAY, names[0]);
		sundayFirstNames.put(Calendar.MONDAY, names[1]);
		sundayFirstNames.put(Calendar.TUESDAY, names[2]);
		sundayFirstNames.put(Calendar.WEDNESDAY, names[3]);
		sundayFirstNames.put(Calendar.THURSDAY, names[4]);
		sundayFirstNames.put(Calendar.FRIDAY, names[5]);
		sundayFirstNames.put(Calendar.SATURDAY, names[6]);
    }
    
    
    /**
     * The slider uses 30 units per hour and 2.5 per 5 minutes. For example, duration 100 gives 100
     * / 2.5 / 12 ≈ 3.333, so hour 3. The fraction times 12 is about 3.9999999; times 5 and
     * truncated, that is 19, and 19 / 5 = 3.8 rounds to 4 steps, or 20 minutes, so the result is
     * 3:20.
     */
    public static TimeOfDay durationToTime(float duration) {
    	TimeOfDay timeOfDay = new TimeOfDay();
    	float tRealTime = (duration / 2.5F) / 12.0F;
        int tHours = (int) tRealTime;
		float tTicks = ((tRealTime - (float) tHours) * 12.0F);
		float d=5.0F;
		int tMinutes =  Math.abs(Math.round((int)(tTicks * d) / d) * 5);
		
		// Rounding can reach 12 steps, which is 60 minutes, and that carries into the hour. For
		// example, tTicks 11.9 gives 59.5, truncated to 59, and 59 / 5 = 11.8 rounds to 12.
		if(tMinutes == 60) {
			tHours= tHours + 1;
			tMinutes = 0;
		}
		
    	// Hour 24, reached at duration 720 (24 * 30), wraps to 0; larger durations are not
    	// wrapped.
    	timeOfDay.setHour(tHours == 24? 00 : tHours);
    	timeOfDay.setMinute(tMinutes);
    	
        return timeOfDay;
    }
    
    
    /**
     * The inverse of durationToTime. For example, 7:35 gives 7 * 30 + 7 * 2.5 = 227.5. Minutes
     * that are not a multiple of 5 are truncated to the step, so 7:37 also gives 227.5, and 0:00
     * gives 0.
     */
    public static float timeToSliderPosition(int hours, int minutes) {
    	float pos = minutes == 0 ? 1: 0;
    	if (hours == 0 && pos == 1) {
    		pos = 0;
    	} else {
    		pos = hours * 30 + (minutes/5) * 2.5F;    		
    	}
    	
        return pos;
    }

    public final HashMap getWeekNames() {
        HashMap weekdayNames;


        // Locales whose week starts on any day other than Sunday or Monday, such as Saturday, also
        // get the Sunday-first names.
        switch(Calendar.getInstance().getFirstDayOfWeek()) {
            case Calendar.SUNDAY:  {
                weekdayNames = sundayFirstNames;
                break;
            }
            case Calendar.MONDAY: {
                weekdayNames = mondayFirstNames;
                break;
            }
            default: {
                weekdayNames = sundayFirstNames;
                break;
            }
        }

        return weekdayNames;
    }

    public static boolean uses24HourFormat(Context context) {
        return DateFormat.is24HourFormat(context);
    }

    public static Calendar nextAlarmCalendar(int hours, int minutes) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());
        int nowHours = cal.get(Calendar.HOUR_OF_DAY);
        int nowMinutes = cal.get(Calendar.MINUTE);

        // A time equal to the current minute counts as already passed. For example, at 07:30 a
        // request for 07:30 gives tomorrow, while 07:31 gives today.
        if (hours < nowHours || (hours == nowHours && minutes <= nowMinutes)) {
            // The day is added before the hour and minute are set; add carries across month and
            // year ends, so 31 December becomes 1 January.
            cal.add(Calendar.DAY_OF_YEAR, 1);
        }

        cal.set(Calendar.HOUR_OF_DAY, hours);
        cal.set(Calendar.MINUTE, minutes);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);

        return cal;
    }

    public static void showTimeLeftToast(Context context, long alarmTime) {
    	String toastText = "";
    	long delta = alarmTime - Calendar.getInstance().getTimeInMillis();
				
		// For example, a delta of 1 day, 2 h and 3.5 min (93,810,000 ms) gives days 1, hours 2,
		// and minutes 3 + 1 = 4. The +1 rounds any remainder up, so exactly 3 minutes left also
		// shows 4.
		int days = (int) (delta / 86400000 );
		int hours = (int) ((delta - days * 86400000) / 3600000);
		int minutes = (int) (delta - (days * 86400000)- (hours * 3600000)) / 60000 + 1;
		
		// The +1 can reach 60 when 59 or more minutes remain; the value is capped at 59 instead of
		// carrying into the hour.
		if (minutes == 60) {
			minutes = 59;
		}
								
		if (days > 0) {
			toastText = String.format("%s days, %s hours, %s mins from now",days, hours, minutes);
		} else if (hours > 0 & days == 0) {
			toastText = String.format("%s hours, %s mins from now",hours, minutes);
		} else if (hours == 0 & days == 0) {
			toastText = String.format("%s mins from now",minutes);			
		}
        
        Toast toast =  Toast.makeText(context, toastText, Toast.LENGTH_SHORT);
        // The toast is placed at the top, moved down by 80% of the alarmic_width dimension.
        toast.setGravity(Gravity.TOP, 0, (int)(context.getResources().getDimension(R.dimen.alarmic_width) * 0.8F));
        ToastManager.show(toast);
        toast.show();
    }
    
    public static int snoozeMinutes(SnoozeDuration selectDuration) {
    	int snoozeDurationMinutes = 0;
    	
    	// INACTIVE maps to -1, and any value not listed returns 0. Switching on a null argument
    	// throws NullPointerException.
    	switch (selectDuration) {
    	case THREE: 
    		snoozeDurationMinutes = 3; 
    		break;
    	case FIVE: 
    		snoozeDurationMinutes = 5; 
    		break;
    	case TEN: 
    		snoozeDurationMinutes = 10; 
    		break;
    	case FIFTEEN:
    		snoozeDurationMinutes = 15; 
    		break;
    	case INACTIVE: 
    		snoozeDurationMinutes = -1; 
    		break;
    	}
    	return snoozeDurationMinutes;
    }
    
    /**
     * Needs the context from initialize to read the device's 12- or 24-hour setting.
     */
    public final String formatTime(Calendar cal) {
        String amPmIndicator = "";
        int nHour;

        if(!uses24HourFormat(context)) {
            int amPm = cal.get(Calendar.AM_PM);
            if(amPm == Calendar.AM) {
                amPmIndicator = " AM";
            } else {
                amPmIndicator = " PM";
            }

            // Calendar.HOUR runs from 0 to 11, so midnight and noon show as 12. For example, 00:05
            // becomes "12:05 AM".
            nHour = cal.get(Calendar.HOUR) == 0 ? 12 : cal.get(Calendar.HOUR);
        } else {
            nHour = cal.get(Calendar.HOUR_OF_DAY);
        }

        int nMinute = cal.get(Calendar.MINUTE);

        StringBuilder timeString = new StringBuilder();

        // The hour is zero-padded only in 24-hour mode, so 9:05 shows as "09:05" in 24-hour mode
        // and "9:05 AM" in 12-hour mode; minutes are always two digits.
        if(nHour < 10) {
            if(uses24HourFormat(context)) {
                timeString.append(0);
            }
        }
        timeString.append(nHour);

        timeString.append(":");
        if(nMinute < 10) {
            timeString.append(0);
            timeString.append(nMinute);
        } else {
            timeString.append(nMinute);
        }

        if(amPmIndicator.length() > 0) {
            timeString.append(amPmIndicator);
        }

        return timeString.toString();
    }
    

}
