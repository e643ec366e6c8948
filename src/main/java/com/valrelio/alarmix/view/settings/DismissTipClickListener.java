package com.valrelio.alarmix.view.settings;

import android.view.View;
import android.widget.ImageView;

/**
 * Removes the tip row, forwards a click to the activity's tooltip image if there is one, then
 * makes the tab buttons clickable again.
 */
final class DismissTipClickListener implements View.OnClickListener {
    private InfoSettingsView owner;

    DismissTipClickListener(InfoSettingsView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Made unclickable first so that a second tap cannot remove another row.
        owner.tooltipImage.setClickable(false);
        owner.container.removeViewAt(owner.position);

        ImageView tooltipImage = owner.activity.getTooltipImage();
        if (tooltipImage != null) {
            tooltipImage.callOnClick();
        }

        owner.activity.setButtonsClickable(true);
    }
}
