/*
 * Starts a RemoveAlarmTask for the manager's selected position once the collapse animation ends;
 * the task removes the tile and deletes the alarm.
 */
package com.valrelio.alarmix.view.alarmlist;

import android.view.animation.Animation;

final class DeleteAfterAnimationListener implements Animation.AnimationListener {
    private AlarmListManager manager;

    DeleteAfterAnimationListener(AlarmListManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // The position is read when the animation ends, so it must still match the collapsed tile.
        RemoveAlarmTask task = new RemoveAlarmTask(this.manager, this.manager.selectedPosition);
        task.execute(new Void[0]);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {

    }

    @Override
    public final void onAnimationStart(Animation animation) {

    }

}
