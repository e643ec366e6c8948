/*
 * Mutable hour-and-minute value that orders by hour, then by minute. copy and clone give an
 * independent instance through Object.clone; this is enough because both fields are primitives.
 */
package com.valrelio.alarmix.core;

public final class TimeOfDay implements Cloneable, Comparable {
    private int hour;
    
    private int minute;

    @Override
    public final Object clone() {
        return copy();
    }

    @Override
    public final int compareTo(final Object timeObj) {
        // Hours are compared first and minutes only when the hours are equal. For example, 7:05
        // against 6:59 gives 1, and 7:05 against 7:10 gives -1.
        TimeOfDay time = (TimeOfDay) timeObj;
        int result;

        if (this.hour == time.hour) {
            if (this.minute == time.minute) {
                result = 0;
            } else if (this.minute > time.minute) {
                result = 1;
            } else if (this.minute < time.minute) {
                result = -1;
            } else {
                result = -2;
            }
        } else if (this.hour > time.hour) {
            result = 1;
        } else if (this.hour < time.hour) {
            result = -1;
        } else {
            result = -2;
        }

        return result;
    }

    public TimeOfDay() {
    }

    public TimeOfDay(final int hour, final int minute) {
        this.hour = hour;
        this.minute = minute;
    }

    public final void copyFrom(final TimeOfDay time) {
        this.hour = time.hour;
        this.minute = time.minute;
    }

    public final int getHour() {
        return this.hour;
    }

    public final void setHour(final int hour) {
        this.hour = hour;
    }

    public final int getMinute() {
        return this.minute;
    }

    public final void setMinute(final int minute) {
        this.minute = minute;
    }

    public final void touch(final boolean incrementByMinute) {
    }

    public final TimeOfDay copy() {
        try {
            return (TimeOfDay) super.clone();
        } catch (CloneNotSupportedException e) {
            // Not reachable in practice, since the class implements Cloneable.
            throw new AssertionError();
        }
    }
}
