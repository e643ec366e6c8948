/*
 * A singleton, created on first use, that lists the bundled melodies under integer keys 0 to 17.
 * Each entry is a MelodyItem with a title, a raw resource id and an android.resource URI. The
 * class also gates short interface sounds behind an enabled flag: the play methods do nothing
 * until setEnabled(true) is called, and otherwise delegate to the MelodyPlayer singleton, which is
 * created with the given context on first use. getMelodies returns the catalogue's own map, so a
 * change made through it is seen by every caller that shares the instance.
 */
package com.valrelio.alarmix.core;

import android.content.Context;
import android.net.Uri;

import com.valrelio.alarmix.R;
import com.valrelio.alarmix.view.melodylist.MelodyItem;

import java.util.HashMap;

public final class MelodyCatalog {
    private static MelodyCatalog instance = null;
    public static String defaultValue = "5";
    /**
     * Starts false, so no tick, button or alarmic sound plays before setEnabled(true).
     */
    private boolean enabled;
    /**
     * HashMap keeps no iteration order; callers that want titles in key order must look each key
     * up, from 0 to size()-1.
     */
    private HashMap<Integer, MelodyItem> melodies = new HashMap<Integer, MelodyItem>();

    private MelodyCatalog() {
        melodies.put(0, new MelodyItem("Amarant Sky", R.raw.amarant_sky, Uri.parse("android.resource://com.valrelio.alarmix/2130968577")));
        melodies.put(1, new MelodyItem("Cosmic Hammock", R.raw.cosmic_hammock, Uri.parse("android.resource://com.valrelio.alarmix/2130968579")));
        melodies.put(2, new MelodyItem("Dots", R.raw.dots, Uri.parse("android.resource://com.valrelio.alarmix/2130968580")));
        melodies.put(3, new MelodyItem("Early Rays", R.raw.early_rays, Uri.parse("android.resource://com.valrelio.alarmix/2130968581")));
        melodies.put(4, new MelodyItem("Glass Waves", R.raw.glass_waves, Uri.parse("android.resource://com.valrelio.alarmix/2130968582")));
        melodies.put(5, new MelodyItem("Gleam", R.raw.gleam, Uri.parse("android.resource://com.valrelio.alarmix/2130968583")));
        melodies.put(6, new MelodyItem("Hot Moon", R.raw.hot_moon, Uri.parse("android.resource://com.valrelio.alarmix/2130968584")));
        melodies.put(7, new MelodyItem("Inspiring Day", R.raw.inspiring_day, Uri.parse("android.resource://com.valrelio.alarmix/2130968585")));
        melodies.put(8, new MelodyItem("June", R.raw.june, Uri.parse("android.resource://com.valrelio.alarmix/2130968586")));
        melodies.put(9, new MelodyItem("Miracle", R.raw.miracle, Uri.parse("android.resource://com.valrelio.alarmix/2130968587")));
        melodies.put(10, new MelodyItem("Morning Shine", R.raw.morning_shine, Uri.parse("android.resource://com.valrelio.alarmix/2130968588")));
        melodies.put(11, new MelodyItem("Mosaic", R.raw.mosaic, Uri.parse("android.resource://com.valrelio.alarmix/2130968589")));
        melodies.put(12, new MelodyItem("Nord", R.raw.nord, Uri.parse("android.resource://com.valrelio.alarmix/2130968590")));
        melodies.put(13, new MelodyItem("Own Way", R.raw.own_way, Uri.parse("android.resource://com.valrelio.alarmix/2130968591")));
        melodies.put(14, new MelodyItem("Stream", R.raw.stream, Uri.parse("android.resource://com.valrelio.alarmix/2130968592")));
        melodies.put(15, new MelodyItem("Substance", R.raw.substance, Uri.parse("android.resource://com.valrelio.alarmix/2130968593")));
        melodies.put(16, new MelodyItem("Sunbeam", R.raw.sunbeam, Uri.parse("android.resource://com.valrelio.alarmix/2130968594")));
        melodies.put(17, new MelodyItem("Take Off", R.raw.takeoff, Uri.parse("android.resource://com.valrelio.alarmix/2130968595")));
    }

    /**
     * Builds the catalogue on the first call and returns that same object on every later call.
     */
    public static MelodyCatalog getInstance() {
        if(instance == null) {
            instance = new MelodyCatalog();
        }
        return instance;
    }

    public final HashMap<Integer, MelodyItem> getMelodies() {
        return melodies;
    }

	public final void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	
	/**
	 * Each enabled call makes MelodyPlayer create and start a new short player, so rapid calls can
	 * sound at the same time.
	 */
	public final void playTick(Context context) {
		if (enabled) {
			MelodyPlayer.getInstance(context).playTick();
		}
	}
	
	public final void playButton(Context context) {
		if (enabled) {
			MelodyPlayer.getInstance(context).playButton();
		}
	}
	
	public final void playAlarmic(Context context) {
		if (enabled) {
			MelodyPlayer.getInstance(context).playAlarmic();
		}
	}

}
