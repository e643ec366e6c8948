/*
 * Starts the alarm deletion task only after the delete animation finishes. The start and repeat
 * callbacks are empty.
 */
package com.valrelio.alarmix.view.settings;

import android.view.animation.Animation;

import com.valrelio.alarmix.domain.Alarm;

final class DeleteAnimationListener implements Animation.AnimationListener {
    private GeneralSettingsView owner;

    DeleteAnimationListener(GeneralSettingsView owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // The byte argument selects the task's package constructor, and doInBackground does not
        // read the empty Alarm array passed here.
        new DeleteAlarmTask(owner, (byte) 0).execute(new Alarm[0]);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
