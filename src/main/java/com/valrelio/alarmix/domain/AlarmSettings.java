package com.valrelio.alarmix.domain;

/**
 * Holds the enabled, vibrate, repeat and volume options as plain fields with no checks.
 */
public final class AlarmSettings
{
    public final boolean getEnabled() {
        return enabled;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean getVibrate() {
        return vibrate;
    }

    public final void setVibrate(boolean vibrate) {
        this.vibrate = vibrate;
    }

    public final boolean getRepeat() {
        return repeat;
    }

    public final void setRepeat(boolean repeat) {
        this.repeat = repeat;
    }

    private boolean enabled;
    private boolean vibrate;
    private boolean repeat;
    /**
     * volume is stored as given, with no range enforced.
     */
    private float volume;

    public final float getVolume() {
        return volume;
    }

    public final void setVolume(float volume) {
        this.volume = volume;
    }
}
