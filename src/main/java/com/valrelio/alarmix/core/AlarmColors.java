/*
 * Keeps process-wide colour lookups for alarms. init loads three colour arrays from resources into
 * one shared instance, reached through getInstance, and fills two static maps that convert between
 * seven colour names and the indices 0 to 6. An index from getColorIndex is the position to pass
 * to getColor or getAlphaColor. init must run before any other call, because the instance and both
 * maps stay null until then.
 */
package com.valrelio.alarmix.core;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;

import com.valrelio.alarmix.R;

import java.util.HashMap;

public final class AlarmColors {
    /**
     * Both maps are rebuilt on every init and are inverses of each other: "orange" maps to 3, and
     * 3 maps back to "orange".
     */
    private static HashMap colorNameByIndex;
    private static HashMap colorIndexByName;
    private static AlarmColors instance;
    private TypedArray colors;
    private TypedArray alphaColors;
    private TypedArray inactiveColors;

    private AlarmColors(Context context) {
        Resources res = context.getResources();
        colors = res.obtainTypedArray(R.array.alarm_colors);
        alphaColors = res.obtainTypedArray(R.array.alarm_alfa_colors);
        inactiveColors = res.obtainTypedArray(R.array.alarm_inactive_color);

        colorIndexByName = new HashMap(7);

        colorIndexByName.put("yellow", 0);
        colorIndexByName.put("blue", 1);
        colorIndexByName.put("green", 2);
        colorIndexByName.put("orange", 3);
        colorIndexByName.put("red", 4);
        colorIndexByName.put("pink", 5);
        colorIndexByName.put("seagreen", 6);

        colorNameByIndex = new HashMap(7);
        colorNameByIndex.put(0, "yellow");
        colorNameByIndex.put(1, "blue");
        colorNameByIndex.put(2, "green");
        colorNameByIndex.put(3, "orange");
        colorNameByIndex.put(4, "red");
        colorNameByIndex.put(5, "pink");
        colorNameByIndex.put(6, "seagreen");
    }

    public static AlarmColors getInstance() {
        return instance;
    }

    public static void init(Context context) {
    	instance = new AlarmColors(context);
    }

    /**
     * TypedArray.getColor returns the fallback 0 when the entry at this position holds no colour.
     */
    public final int getColor(int which) {
        return colors.getColor(which, 0);
    }

    public final int getAlphaColor(int which) {
        return alphaColors.getColor(which, 0);
    }

    /**
     * A name outside the seven makes get return null, and unboxing that null throws
     * NullPointerException instead of giving a default index.
     */
    public static int getColorIndex(String name) {
        return (Integer) colorIndexByName.get(name);
    }

    public static String getColorName(Integer index) {
        return (String) colorNameByIndex.get(index);
    }

    /**
     * Only the first entry of the inactive array is read, so every inactive alarm gets the same
     * colour.
     */
    public final int  getInactiveColor() {
        return inactiveColors.getColor(0, 0);
    }
    
}
