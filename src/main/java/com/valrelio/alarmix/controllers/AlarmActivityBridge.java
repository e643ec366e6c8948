package com.valrelio.alarmix.controllers;

public class AlarmActivityBridge
{
    final AlarmActivity activity;

    AlarmActivityBridge(AlarmActivity activity)
    {
        this.activity = activity;
    }

    public void refresh()
    {
        // refresh closes the wrapped activity instead of redrawing it.
        this.activity.dismiss();
    }
}
