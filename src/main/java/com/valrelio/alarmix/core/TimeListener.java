/*
 * Callbacks for time ticks: onTime receives the refreshed time, while onMinute only signals that a
 * minute has passed.
 */
package com.valrelio.alarmix.core;

import android.text.format.Time;

public interface TimeListener {	
    public void onMinute();
    public void onTime(Time time);
}
