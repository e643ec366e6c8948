/*
 * Models a single alarm: its time, melody, volume, snooze and vibrate options, repeat days, focus
 * and active flags, plus display colors. Alarms travel between components as Parcels via
 * AlarmCreator, with writeToParcel and the private Parcel constructor mirroring each other field
 * by field. Colors and the day-name source are not stored; loadColors fills them from AlarmColors,
 * TimeUtils and resources, and must run before buildSummary, which reads the day names to build a
 * short repeat label. Sorting orders alarms by timestamp.
 */
package com.valrelio.alarmix.domain;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;

import com.valrelio.alarmix.R;
import com.valrelio.alarmix.core.AlarmColors;
import com.valrelio.alarmix.core.TimeUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;

/**
 * Ordering follows the timestamp; equality uses only the position, so two alarms with equal
 * timestamps compare as 0 but stay unequal.
 */
public class Alarm implements Parcelable, Comparable
{

    /**
     * Display colors exist only after loadColors; a fresh or unparcelled Alarm holds 0 in all
     * four.
     */
    private int textColor;
    private int backgroundColor;
    private int activeColor;
    private int inactiveColor;
    private int id;
    private int hour;
    /**
     * Position is the sole key for equals, so it must stay unique among alarms that are compared
     * against each other.
     */
    private int position;
    private String name;
    /**
     * Cached result of buildSummary; null until that method runs.
     */
    private String summary;
    private long timestamp;
    private String melody;
    private float volume;
    private boolean gentleIncrease;
    private boolean vibrate;
    /**
     * Raw list expected to hold AlarmDay objects; buildSummary casts its elements and sorts it in
     * place, so the caller's list is reordered.
     */
    private ArrayList days;
    private boolean focused;
    private boolean active;
    private int minute;
    private int snoozeDuration;
    private int prevSnoozeDuration;

    @SuppressWarnings("unchecked")
    public static final Creator CREATOR = new AlarmCreator();
    /**
     * Source of week names for buildSummary, set only by loadColors.
     */
    private TimeUtils dayNames;

    // Used by AlarmCreator; the byte argument only selects this overload.
    Alarm(Parcel parcel, byte unused)
    {
        this(parcel);
    }

    private Alarm(Parcel parcel)
    {
        // days, prevSnoozeDuration and the colors are not parcelled, so they come back as 0 or
        // null and loadColors must run again.
        this.id = parcel.readInt();
        this.name = parcel.readString();
        this.hour = parcel.readInt();
        this.minute = parcel.readInt();
        this.timestamp = parcel.readLong();
        this.melody = parcel.readString();
        this.snoozeDuration = parcel.readInt();
        // Booleans travel as ints, 1 for true and anything else read as false.
        this.vibrate = parcel.readInt() == 1;
        this.gentleIncrease = parcel.readInt() == 1;
        this.volume = parcel.readFloat();
        this.focused = parcel.readInt() == 1;
        this.active = parcel.readInt() == 1;
        this.position = parcel.readInt();
    }

    public Alarm()
    {
    }

    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags)
    {
        // Thirteen values in a fixed order that the Parcel constructor reads back one to one.
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeInt(this.hour);
        dest.writeInt(this.minute);
        dest.writeLong(this.timestamp);
        dest.writeString(this.melody);
        dest.writeInt(this.snoozeDuration);
        dest.writeInt(this.vibrate ? 1 : 0);
        dest.writeInt(this.gentleIncrease ? 1 : 0);
        dest.writeFloat(this.volume);
        dest.writeInt( (this.focused ? 1 : 0) );
        dest.writeInt(this.active ? 1 : 0);
        dest.writeInt(this.position);
    }

    /**
     * Fills the color fields and the day-name source, then returns this so the call can be chained
     * after construction or unparcelling.
     */
    public Alarm loadColors(Context context)
    {
        Resources resources = context.getResources();

        this.dayNames = TimeUtils.getInstance();

        AlarmColors colorsStore = AlarmColors.getInstance();

        // The palette slot is derived from the alarm name rather than its id.
        int colorIndex = AlarmColors.getColorIndex(this.name);

       this.backgroundColor = colorsStore.getColor(colorIndex);
       this.textColor = colorsStore.getAlphaColor(colorIndex);

        // Index 0 of this resource array is the inactive color and index 1 the active one; a
        // missing entry yields 0.
        TypedArray colors = resources.obtainTypedArray(R.array.alarm_inactive_color);

        this.inactiveColor = colors.getColor(0, 0);
        this.activeColor = colors.getColor(1, 0);

        // A TypedArray must be recycled after use, and reading from it afterwards is not allowed.
        colors.recycle();

        return this;
    }

    public final int getPrevSnoozeDuration() {
        return prevSnoozeDuration;
    }

    public final void setPrevSnoozeDuration(int prevSnoozeDuration) {
        this.prevSnoozeDuration = prevSnoozeDuration;
    }

    public final boolean getActive() {
        return active;
    }

    public final void setActive(boolean active) {
        this.active = active;
    }

    public final int getTextColor() {
        return textColor;
    }

    public final int getBackgroundColor() {
       return backgroundColor;
    }

    public final int getInactiveColor()
    {
        return inactiveColor;
    }

    public final int getActiveColor()
    {
        return this.activeColor;
    }

    public final int getHour() {
        return hour;
    }

    public final void setHour(int hour) {
        this.hour = hour;
    }

    public final int getMinute() {
        return minute;
    }

    public final void setMinute(int minute) {
        this.minute = minute;
    }

    public final int getPosition() {
        return position;
    }

    public final void setPosition(int position) {
        this.position = position;
    }

    /**
     * Always returns null; no user id is stored.
     */
    public final String getUserId() {
        return null;
    }

    public final int getId() {
        return id;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final long getTimestamp() {
        return timestamp;
    }

    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public final boolean getFocused() {
        return focused;
    }

    public final void setFocused(boolean focused) {
        this.focused = focused;
    }

    public final String getMelody() {
        return melody;
    }

    public final void setMelody(String melody) {
        this.melody = melody;
    }

    public final float getVolume() {
        return volume;
    }

    public final void setVolume(float volume) {
        this.volume = volume;
    }

    public final boolean getGentleIncrease() {
        return gentleIncrease;
    }

    public final void setGentleIncrease(boolean gentleIncrease) {
        this.gentleIncrease = gentleIncrease;
    }

    public final boolean getVibrate() {
        return vibrate;
    }

    public final void setVibrate(boolean vibrate) {
        this.vibrate = vibrate;
    }

    public final ArrayList getDays() {
        return days;
    }

    public final void setDays(ArrayList days) {
        this.days = days;
    }

    public final int getSnoozeDuration() {
        return snoozeDuration;
    }

    public final void setSnoozeDuration(int snoozeDuration) {
        this.snoozeDuration = snoozeDuration;
    }

    /**
     * Needs days to be set and loadColors to have run, since dayNames is read without a check.
     * Returns an empty string for no days, the first day's name for one, that name plus two dots
     * for two to six, and All for seven.
     */
    public final String buildSummary() {

        if (this.days.size() == 0) {
           this.summary = "";
        }

        if (this.days.size() > 0) {
            Collections.sort(days);

            HashMap<Integer, String> weekNames = dayNames.getWeekNames();

            int firstDay = ((AlarmDay) this.days.get(0)).getDayOfWeek();

            Calendar cal = Calendar.getInstance();

            // Calendar.MONDAY is 2, so this asks whether the default locale starts weeks on
            // Monday; if so, each day number shifts down by one.
            boolean weekStartsOnMonday = cal.getFirstDayOfWeek() == 2;

            if (weekStartsOnMonday) {
                // Worked case: sorted days 1 and 4 give 1, shifted to 0, so the second day is used
                // and 4 becomes 3; a lone day 1 maps to 7 instead. Days 2 and 5 simply give 1.
                if (--firstDay == 0) {
                    if (this.days.size() > 1) {
                        firstDay = ((AlarmDay) this.days.get(1)).getDayOfWeek() - 1;
                    } else {
                        firstDay = 7;
                    }
                }
            }

            String dayName = weekNames.get(firstDay);

            if (this.days.size() == 1) {
                this.summary = String.format("%s", dayName);
            } else if (this.days.size() < 7) {
                this.summary = String.format("%s%s", new Object[]{dayName, ".."});
            } else if (this.days.size() == 7) {
                this.summary = String.format("%s", new Object[]{"All"});
            }
        }

        return this.summary;
    }

    /**
     * Compares explicitly rather than subtracting, since the long difference of two timestamps
     * could overflow when cast to int.
     */
    public int compareTo(Object another)
    {
        Alarm otherAlarm = (Alarm) another;
        return this.timestamp > otherAlarm.timestamp ? 1 : this.timestamp < otherAlarm.timestamp ? -1 : 0;
    }


    public boolean equals(Object o)
    {
        if (o != null) {
            if (o == this) return true;
            if (o instanceof Alarm) {
                Alarm other = (Alarm) o;

                // Alarms count as equal when their positions match, whatever their other fields hold.
                if (other.position == this.position) return true;
            }
        }
        return false;
    }


}
