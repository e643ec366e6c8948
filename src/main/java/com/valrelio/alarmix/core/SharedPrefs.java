/*
 * Process-wide wrapper around one private SharedPreferences file. Each write is applied
 * asynchronously and then reported to BackupManager, so the backup service knows the data changed.
 * init must be called once before any other method, because the preferences and the backup manager
 * are only created there.
 */
package com.valrelio.alarmix.core;

import android.app.backup.BackupManager;
import android.content.Context;
import android.content.SharedPreferences;

public final class SharedPrefs {
    private static SharedPrefs instance = null;

    private BackupManager backupManager;

    private SharedPreferences prefs;

    private SharedPrefs() {
    }

    public static SharedPrefs getInstance() {
        if (instance == null) {
            instance = new SharedPrefs();
        }

        return instance;
    }

    public final void init(final Context context) {
        // Only this app reads the file.
        this.prefs = context.getSharedPreferences("com.valrelio.alarmix", Context.MODE_PRIVATE);
        this.backupManager = new BackupManager(context);

        // The CipherHelper instance is not stored; anything it does happens in its constructor.
        new CipherHelper(
                context,
                "com.valrelio.alarmix",
                "secureKey",
                true);
    }

    public final void putInt(final String name, final int value) {
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putInt(name, value);
        editor.apply();
        // apply returns before the disk write finishes; reads through this object already see the
        // new value.
        this.backupManager.dataChanged();
    }

    public final void putBoolean(final String name, final boolean value) {
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putBoolean(name, value);
        editor.apply();
        this.backupManager.dataChanged();
    }

    public final void putLong(final String name, final long value) {
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putLong(name, value);
        editor.apply();
        this.backupManager.dataChanged();
    }

    public final int getInt(final String name, final int defaultValue) {
        return this.prefs.getInt(name, defaultValue);
    }

    public final long getLong(final String name, final long defaultValue) {
        return this.prefs.getLong(name, defaultValue);
    }

    public final boolean getBoolean(final String name, final boolean defaultValue) {
        return this.prefs.getBoolean(name, defaultValue);
    }

    /**
     * Removals also count as a data change for backup.
     */
    public final void remove(final String name) {
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.remove(name);
        editor.apply();
        this.backupManager.dataChanged();
    }
}
