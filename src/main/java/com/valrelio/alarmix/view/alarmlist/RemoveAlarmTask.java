package com.valrelio.alarmix.view.alarmlist;

import android.os.AsyncTask;
import android.view.View;

import com.valrelio.alarmix.R;
import com.valrelio.alarmix.domain.Alarm;
import com.valrelio.alarmix.view.controls.alarmic.AlarmicNewView;
import com.valrelio.alarmix.view.controls.alarmic.AlarmicView;

/**
 * Deletes the alarm at the given child index and renumbers the ones after it. It then picks a new
 * current alarm, and onPostExecute rebinds the views to it.
 */
final class RemoveAlarmTask extends AsyncTask {
    private AlarmListManager manager;
    private AlarmicNewView alarmView;
    private Alarm newSelectedEntity;
    private int position;

    RemoveAlarmTask(AlarmListManager manager, int position) {
        super();
        this.manager = manager;
        this.position = position;
    }


    /**
     * Runs on the UI thread before doInBackground, so the tile is gone before the stored alarm is
     * touched.
     */
    @Override
    protected final void onPreExecute() {
        this.manager.container.removeViewAt(this.position);
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        // Count is taken before the delete, so it still includes the removed alarm.
        int count = this.manager.repository.getAlarmCount();
        Alarm entity = this.manager.repository.getAlarm(this.position);
        this.manager.viewsByAlarmId.remove(entity.getId());
        this.manager.repository.deleteAlarm(entity);
        this.manager.repository.setNextAlert(this.manager.context);

        int newPosition;
        if (count > 1) {
            // The old current alarm is stored as not focused before the switch.
            Alarm oldCurrentEntity = this.manager.repository.getCurrentAlarm();
            oldCurrentEntity.setFocused(false);
            this.manager.repository.storeAlarm(oldCurrentEntity);

            // When a later alarm exists, it takes over the removed index. Example: with count 4
            // and position 1, alarm 2 is rekeyed to 1.
            if (this.position < count - 1) {
                newPosition = this.position + 1;
                Alarm replacementEntity = this.manager.repository.getAlarm(newPosition);
                replacementEntity.setPosition(this.position);
                this.manager.repository.storeAlarm(replacementEntity);
            } else if (this.position == --count) {
                newPosition = this.position - 1;
            } else {
                newPosition = -1;
            }

            // When the next alarm moved down, position stays, and that index now refers to the
            // rekeyed alarm. When deleting the last one, position becomes the previous index.
            if (newPosition > this.position) {
                this.manager.settingsPanels.getGeneralView().onAlarmMoved(this.position, newPosition);
            } else if (newPosition < this.position) {
                this.position = newPosition;
            }

            // The alarm at the final position becomes current and focused, and is stored.
            newSelectedEntity = this.manager.repository.getAlarm(this.position);
            newSelectedEntity.setFocused(true);
            this.manager.repository.setCurrentAlarm(newSelectedEntity);
            this.manager.repository.storeAlarm(newSelectedEntity);
        }

        return null;
    }

    @Override
    protected final void onPostExecute(Object result) {
        // Runs on the UI thread, so the views are rebound here to the alarm doInBackground made
        // current.
        if (newSelectedEntity != null) {
            View tempView = ((View) this.manager.viewsByAlarmId.get(newSelectedEntity.getId()));
            AlarmicView view = (AlarmicView) tempView.findViewById(R.id.alarmic);
            // If the new selection is now the last alarm, the new alarm tile is refreshed with its
            // name.
            if (this.position == this.manager.repository.getAlarmCount() - 1) {
                this.alarmView = this.manager.settingsPanels.getGeneralView().getAlarmicNewView(newSelectedEntity.getName());
            }

            this.manager.alarmController.setAlarmView(view);
            this.manager.alarmController.showSnooze(this.position);
            view.setEntity(newSelectedEntity);
            this.manager.alarmController.getAnimationHelper().setAlarm(newSelectedEntity);
            this.manager.settingsPanels.getMelodyView().setAlarm(newSelectedEntity);
        }

        if (this.alarmView != null) {
            this.alarmView.redraw();
        }

    }
}
