package com.valrelio.alarmix.domain;

/**
 * Holds the enabled, gentleIncrease, repeat and volume options as plain fields with no checks.
 */
public final class AlarmSettings
{
    public final boolean getEnabled() {
        return enabled;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean getGentleIncrease() {
        return gentleIncrease;
    }

    public final void setGentleIncrease(boolean gentleIncrease) {
        this.gentleIncrease = gentleIncrease;
    }

    public final boolean getRepeat() {
        return repeat;
    }

    public final void setRepeat(boolean repeat) {
        this.repeat = repeat;
    }

    private boolean enabled;
    private boolean gentleIncrease;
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
