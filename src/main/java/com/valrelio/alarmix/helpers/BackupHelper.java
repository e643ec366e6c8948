/*
 * Registers one SharedPreferencesBackupHelper so Android backup saves and restores the preferences
 * file named com.valrelio.alarmix.
 */
package com.valrelio.alarmix.helpers;

import android.app.backup.BackupAgentHelper;
import android.app.backup.SharedPreferencesBackupHelper;

public class BackupHelper extends BackupAgentHelper
{

    public void onCreate()
    {
       addHelper("com.valrelio.alarmix", new SharedPreferencesBackupHelper(this, "com.valrelio.alarmix"));
    }
}
