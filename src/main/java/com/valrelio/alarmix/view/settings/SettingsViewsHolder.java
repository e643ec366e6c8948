package com.valrelio.alarmix.view.settings;

/**
 * Holder object for settings views.
 */
public final class SettingsViewsHolder {

    /**
     * Holds the settings pages so callers can reach them after construction.
     */
    private GeneralSettingsView generalView;
    private MelodySettingsView melodyView;

    /**
     * Constructor.
     * @param melodyView Melody settings view.
     * @param generalView General settings view.
     * @param infoView Info settings view.
     */
    public SettingsViewsHolder(
            MelodySettingsView melodyView,
            GeneralSettingsView generalView,
            InfoSettingsView infoView) {

        this.melodyView = melodyView;
        this.generalView = generalView;
    }

    /**
     * Gets melody settings view.
     * @return Melody settings view.
     */
    public MelodySettingsView getMelodyView() {
        return melodyView;
    }

    /**
     * Gets general settings view.
     * @return General settings view.
     */
    public GeneralSettingsView getGeneralView() {
        return generalView;
    }
}
