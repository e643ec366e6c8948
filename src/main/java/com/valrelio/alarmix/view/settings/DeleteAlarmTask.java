package com.valrelio.alarmix.view.settings;

import android.os.AsyncTask;
import android.view.View;

import com.valrelio.alarmix.R;
import com.valrelio.alarmix.domain.Alarm;
import com.valrelio.alarmix.view.controls.alarmic.AlarmicNewView;
import com.valrelio.alarmix.view.controls.alarmic.AlarmicView;

/**
 * Deletes the current alarm and makes a neighbour current. onPreExecute and onPostExecute run on
 * the UI thread and touch the views; doInBackground runs off it.
 */
final class DeleteAlarmTask extends AsyncTask<Object, Void, Object> {
    private AlarmicNewView newView;
    private int position;
    private GeneralSettingsView owner;

    private DeleteAlarmTask(GeneralSettingsView owner) {
        this.owner = owner;
    }

    /**
     * The byte parameter only selects this constructor; its value is ignored.
     */
    DeleteAlarmTask(GeneralSettingsView owner, byte unused) {
        this(owner);
    }

    @Override
    protected final Object doInBackground(Object[] objects) {
        // Stays null when this was the only alarm, so bindAlarm then receives null.
        owner.alarm = null;
        int count = owner.alarmRepository.getAlarmCount();
        int nextPosition = -1;
        Alarm alarmToDelete = owner.alarmRepository.getAlarm(position);
        // The view map is keyed by the alarm's hour.
        owner.alarmicList.getViews().remove(Integer.valueOf(alarmToDelete.getId()));
        owner.alarmRepository.deleteAlarm(alarmToDelete);
        owner.alarmRepository.setNextAlert(owner.getContext());

        if (count > 1) {
            // When a later alarm exists, it takes over the deleted position: deleting position 1 of
            // 3 gives alarm 2 the position 1.
            if (position < count - 1) {
                nextPosition = position + 1;
                Alarm alarm = owner.alarmRepository.getAlarm(nextPosition);
                alarm.setPosition(position);
                owner.alarmRepository.storeAlarm(alarm);

            } else {
                // The last alarm was deleted, so the previous one becomes current: deleting
                // position 2 of 3 selects position 1.
                if (position == --count) {
                    nextPosition = position - 1;
                }
            }

            if (nextPosition > position) {
                owner.onAlarmMoved(position, nextPosition);
            } else {
                if (nextPosition < position) {
                    position = nextPosition;
                }
            }

            owner.alarm = owner.alarmRepository.getAlarm(position);
            // The alarm that becomes current is always marked focused here.
            owner.alarm.setFocused(true);
            owner.alarmRepository.setCurrentAlarm(owner.alarm);
            owner.alarmRepository.storeAlarm(owner.alarm);
        }

        return null;
    }

    @Override
    protected final void onPostExecute(Object obj) {
        if (owner.alarm != null) {
            View alarmicContainer = (View) owner.alarmicList.getViews().get(owner.alarm.getId());
            AlarmicView existingAlarmic = (AlarmicView) alarmicContainer.findViewById(R.id.alarmic);

            // The new last alarm needs its add view refreshed.
            if (position == owner.alarmRepository.getAlarmCount() - 1) {
                newView = owner.getAlarmicNewView(owner.alarm.getName());
            }

            owner.controller.setAlarmView(existingAlarmic);

            owner.controller.showSnooze(position);
            existingAlarmic.setEntity(owner.alarm);
            owner.controller.getAnimationHelper().setAlarm(owner.alarm);
            owner.settingsPanels.getMelodyView().setAlarm(owner.alarm);
        }

        if (newView != null) {
            newView.redraw();
        }

        owner.bindAlarm(owner.alarm);
    }

    @Override
    protected final void onPreExecute() {
        // The position is captured and the row removed before the background work starts, so the
        // list and the repository stay aligned.
        position = owner.alarmRepository.getCurrentAlarm().getPosition();
        owner.container.removeViewAt(position);
        owner.dismissConfirm();
    }
}
