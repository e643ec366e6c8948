/*
 * Handles the Yes button of the delete dialog by collapsing the selected tile, which leads to its
 * removal; the button index is ignored.
 */
package com.valrelio.alarmix.view.alarmlist;

import android.content.DialogInterface;

final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    private AlarmListManager manager;

    DeleteConfirmListener(AlarmListManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.manager.collapseSelectedAlarm();
    }
}
