/*
 * Column indexes of the settings cursor, filled and read within AlarmModel.loadSettings.
 */
package com.valrelio.alarmix.business.alarm;

final class SettingsColumns {
    int soundColumn;

    int gentleIncreaseColumn;

    int vibroColumn;

    int volumeColumn;
}
