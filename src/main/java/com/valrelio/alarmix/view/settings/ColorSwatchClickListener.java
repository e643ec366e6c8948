/*
 * Handles a tap on a colour swatch. It applies the selection through the controller, then dims
 * either the previously selected swatch or, if none was selected, every swatch. It then records
 * the tapped view as selectedColor and animates its border to the palette colour at index. If the
 * current alarm is the last one, its add view is also redrawn.
 */
package com.valrelio.alarmix.view.settings;

import android.view.View;

import com.valrelio.alarmix.domain.Alarm;
import com.valrelio.alarmix.view.settings.color.ColorView;

final class ColorSwatchClickListener implements View.OnClickListener {
    private int index;
    private GeneralSettingsView owner;

    ColorSwatchClickListener(GeneralSettingsView owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        // The controller receives the panels, the list and this swatch's index before any swatch
        // is redrawn.
        owner.controller.applySelection(owner.settingsPanels, owner.alarmicList, index);

        if (owner.selectedColor != null) {
            // The previous swatch's running selection scenario is ended before its border is
            // reset.
            owner.selectedColor.getSelectColorScenario().end();

            owner.selectedColor.setBorderColor(owner.colorPalette.getInactiveColor());
            // 150 is the dimmed border alpha; animateColor below takes the new swatch from this
            // alpha up to the full 255.
            owner.selectedColor.setBorderAlpha(150);
            owner.selectedColor.redraw();

        } else {
            // With no swatch selected yet, each swatch in colorViews gets the inactive border
            // colour and alpha 150.
            for (ColorView item : owner.colorViews) {
                item.setBorderColor(owner.colorPalette.getInactiveColor());
                item.setBorderAlpha(150);
                item.redraw();
            }
        }

        // This cast relies on the listener being attached only to ColorView instances.
        ColorView colorView = (ColorView) view;
        owner.selectedColor = colorView;
        // The border animates from the inactive colour at alpha 150 to the palette's alpha colour
        // for index at alpha 255.
        colorView.animateColor(owner.colorPalette.getInactiveColor(), owner.colorPalette.getAlphaColor(index), 150, 255);

        Alarm alarm = owner.alarmRepository.getCurrentAlarm();

        // Only the alarm with the last position has its add view refreshed.
        if (alarm.getPosition() == owner.alarmRepository.getAlarmCount() - 1) {
            owner.getAlarmicNewView(alarm.getName()).redraw();
        }
    }
}
