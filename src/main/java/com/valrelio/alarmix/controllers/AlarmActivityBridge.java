package com.valrelio.alarmix.controllers;

public class AlarmActivityBridge
{
    final AlarmActivity activity;

    AlarmActivityBridge(AlarmActivity activity)
    {
        this.activity = activity;
    }

    public void onDismiss()
    {
        // Dismissing the slid view dismisses the alarm and closes the wrapped activity.
        this.activity.dismiss();
    }
}
