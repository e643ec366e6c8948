/*
 * Click listener that, unless the activity's ready flag is set, closes the settings layer,
 * dismisses the general panel's confirmation, removes the fade image from the main layout and
 * fades that image out over 300 ms.
 */
package com.valrelio.alarmix.controllers;

import android.view.View;

final class DismissClickListener implements android.view.View.OnClickListener {
    private MainActivity activity;

    DismissClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (!activity.ready) {
            activity.ready = true;
            activity.settingsLayer.closeLayer(true);
            activity.settingsPanels.getGeneralView().dismissConfirm();
            activity.mainLayout.removeView(activity.fadeImageView);
            activity.ready = false;
            // The fade animation runs on the image after the image has been removed from the
            // layout.
            activity.fadeImageView.animate().alpha(0.0F).setDuration(300L).start();
        }
    }
}
