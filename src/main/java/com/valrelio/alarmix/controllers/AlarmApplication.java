/*
 * Runs once per process start, before any activity, and sets up the shared singletons with the
 * application context so later code can use them without one. It also drops the saved
 * "device_current_volume" value and clears the buy-dialog flag that MainActivity's back handling
 * reads, so neither carries over from an earlier process.
 */
package com.valrelio.alarmix.controllers;

import android.app.Application;
import android.content.Context;

import com.valrelio.alarmix.core.AlarmColors;
import com.valrelio.alarmix.core.SharedPrefs;
import com.valrelio.alarmix.core.TimeUtils;
import com.valrelio.alarmix.helpers.AnimationHelper;
import com.valrelio.alarmix.helpers.LicenseHelper;

public class AlarmApplication extends Application {
    private LicenseHelper licenseHelper;
    private SharedPrefs preferences;

    @Override
	public void onCreate() {
        super.onCreate();
        final Context applicationContext = getApplicationContext();
        AlarmColors.init(applicationContext);
        this.preferences = SharedPrefs.getInstance();
        this.preferences.init(applicationContext);
        this.preferences.remove("device_current_volume");
        this.licenseHelper = LicenseHelper.getInstance();
        this.licenseHelper.setBuyDialogShowing(false);
        TimeUtils.getInstance().initialize(applicationContext);
        AnimationHelper.getInstance();
	}

}
