/*
 * Mutable value holder whose fields start as false and 0.0 until set. Unlike Alarm it carries no
 * melody, snooze or schedule, and it has no parcel, comparison or equality code of its own, so
 * copies are compared by reference only.
 */
package com.valrelio.alarmix.domain;

/**
 * Holds the sound, gentle increase, vibrate and volume options as plain fields with no checks.
 */
public final class AlarmSettings
{
    public final boolean getSoundEnabled() {
        return soundEnabled;
    }

    public final void setSoundEnabled(boolean soundEnabled) {
        this.soundEnabled = soundEnabled;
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

    private boolean soundEnabled;
    private boolean gentleIncrease;
    private boolean vibrate;
    private float volume;

    public final float getVolume() {
        return volume;
    }

    public final void setVolume(float volume) {
        this.volume = volume;
    }
}
