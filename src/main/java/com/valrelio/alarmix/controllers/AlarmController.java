/*
 * Contract between the alarm screen's views and their presenter. It exposes the current alarm, its
 * AlarmicView and the animation helper, plus operations that change the alarm's time, active
 * state, weekdays, snooze and color. In AlarmPresenter, the implementation shown, each change is
 * saved or rescheduled through the alarm store and then drives the matching view update or
 * animation. An AlarmicView has to be supplied through setAlarmView, loadAlarm or animateAlarm
 * before the calls that update the view.
 */
package com.valrelio.alarmix.controllers;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.valrelio.alarmix.core.TimeOfDay;
import com.valrelio.alarmix.domain.Alarm;
import com.valrelio.alarmix.view.alarmlist.AlarmListManager;
import com.valrelio.alarmix.view.animation.MainAlarmAnimationHelper;
import com.valrelio.alarmix.view.controls.alarmic.AlarmicView;
import com.valrelio.alarmix.view.controls.main.snooze.bar.SnoozeDuration;
import com.valrelio.alarmix.view.controls.main.weekdays.WeekdayButton;
import com.valrelio.alarmix.view.settings.SettingsViewsHolder;

public interface AlarmController{

    MainAlarmAnimationHelper getAnimationHelper();
    Context getContext();
    Alarm getAlarm();
    AlarmicView getAlarmView();
    void setAlarmView(AlarmicView alarmView);


    void startAnimation();
    void stopAnimation();
    void beginTimeAnimation(TextView yesButton, TextView noButton, View alarmItem);
    void endTimeAnimation(TextView yesButton, TextView noButton, View alarmItem);
    void onTimePicked(TimeOfDay timeOfDay);
    void enableAlarm();
    void disableAlarm();
    void toggleAlarm();
    /**
     * Forwards the first-move flag and the touch point to the ring animation.
     */
    void onLocationChanged(boolean firstMove, double x, double y);

    /**
     * Applies a time recorded by onTimePicked, if there is one, then saves and reschedules the
     * current alarm.
     */
    void saveChanges();
    void applySelection(SettingsViewsHolder settingsViewsHolder,
                        AlarmListManager alarmListManager, int pickedColor);

    void addWeekday(WeekdayButton weekdayButton);
    void removeWeekday(WeekdayButton weekdayButton);

    /**
     * resetSnooze restores the duration that clearSnooze kept, while clearSnooze stores -1 as the
     * duration.
     */
    void resetSnooze();
    void clearSnooze();
    void onSnoozeChanged(SnoozeDuration snoozeDuration);

    /**
     * In AlarmPresenter this builds an alarm with default values and does not save it.
     */
    Alarm createAlarm(String name);

    void endAnimations();
    void showSnooze(int position);
    void loadAlarm(int position, AlarmicView alarmView, SettingsViewsHolder settingsViewsHolder);
    void animateAlarm(View sender, final AlarmicView alarmView, AlarmListManager alarmListManager, final SettingsViewsHolder settingsViewsHolder);
}
