/*
 * Parcelable.Creator for Alarm, rebuilding alarms through the package-private Parcel constructor
 * and allocating typed Alarm arrays.
 */
package com.valrelio.alarmix.domain;

import android.os.Parcel;
import android.os.Parcelable;

final class AlarmCreator implements Parcelable.Creator
{

    public final Object createFromParcel(Parcel in)
    {
        return new Alarm(in, (byte) 0);
    }

    public final Object[] newArray(int size)
    {
        return new Alarm[size];
    }
}
