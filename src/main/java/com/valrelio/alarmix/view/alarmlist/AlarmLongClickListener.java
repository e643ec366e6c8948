/*
 * Asks the user to confirm deleting an alarm tile after a long press on it. It records the tile
 * and its position in the manager. It then builds a "Delete <time> alarm" title and shows a dialog
 * whose Yes button runs the manager's deleteConfirmListener.
 */
package com.valrelio.alarmix.view.alarmlist;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.valrelio.alarmix.core.TimeUtils;
import com.valrelio.alarmix.domain.Alarm;
import com.valrelio.alarmix.view.controls.alarmic.AlarmicView;

import java.util.Calendar;

final class AlarmLongClickListener implements View.OnLongClickListener {
    private AlarmListManager manager;

    AlarmLongClickListener(AlarmListManager manager) {
        this.manager = manager;
    }


    @Override
    public final boolean onLongClick(View v) {
        int size = manager.repository.getAlarmCount();
        // With only one alarm left nothing happens, so the last alarm cannot be deleted this way.
        if (size != 1) {
            manager.selectedView = (AlarmicView) v;
            Alarm entity = manager.selectedView.getEntity();
            manager.selectedView.animateToggle(entity.getActive());
            // The position is remembered as the child index to remove once the user confirms.
            manager.selectedPosition = entity.getPosition();
            Calendar time = Calendar.getInstance();
            // Hour and minute are used only to format the dialog title.
            time.set(Calendar.HOUR_OF_DAY, entity.getHour());
            time.set(Calendar.MINUTE, entity.getMinute());

            StringBuilder timeBuilder = new StringBuilder();
            timeBuilder.append("Delete ");
            timeBuilder.append(TimeUtils.getInstance().formatTime(time));
            timeBuilder.append(" alarm");
            String title = timeBuilder.toString();

            AlertDialog.Builder builder = new AlertDialog.Builder(this.manager.context);
            builder.setMessage("Are you sure?");
            builder.setTitle(title);
            builder.setNegativeButton("No", null);
            builder.setPositiveButton("Yes", this.manager.deleteConfirmListener);
            Log.d("Alarmix", "Showing alarm delete dialog: " + title);
            AlertDialog dialog = builder.create();
            Window window = dialog.getWindow();
            // Touches outside the dialog pass on to the windows behind it instead of being
            // blocked.
            window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);

            // Back dismisses the dialog, and DialogBackKeyListener consumes every key.
            dialog.setOnKeyListener(new DialogBackKeyListener(this, dialog));
            dialog.show();
        }
        // Returns true even when nothing happened, so the long press is consumed and no click
        // follows it.
        return true;
    }
}
