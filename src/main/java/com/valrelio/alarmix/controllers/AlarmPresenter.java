/*
 * Presenter for the main alarm screen. Each user action reads the current alarm from the
 * AlarmModel singleton, changes it, saves or reschedules it, and then updates the AlarmicView and
 * the MainAlarmAnimationHelper. The AnimationHelper singleton serves as a busy flag: enable,
 * disable and toggle do nothing while its fading-in flag is set, and ScheduleAlarmTask clears that
 * flag when a load finishes. Switching alarms, showing an alarm and weekday checks run as
 * AsyncTasks that read this presenter's package-private fields. onTimePicked only records a time,
 * and saveChanges later writes it to the alarm.
 */
package com.valrelio.alarmix.controllers;

import android.app.NotificationManager;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.valrelio.alarmix.business.alarm.AlarmModel;
import com.valrelio.alarmix.core.AlarmColors;
import com.valrelio.alarmix.core.MelodyCatalog;
import com.valrelio.alarmix.core.TimeOfDay;
import com.valrelio.alarmix.core.TimeUtils;
import com.valrelio.alarmix.domain.Alarm;
import com.valrelio.alarmix.domain.AlarmDay;
import com.valrelio.alarmix.helpers.AnimationHelper;
import com.valrelio.alarmix.view.alarmlist.AlarmListManager;
import com.valrelio.alarmix.view.animation.MainAlarmAnimationHelper;
import com.valrelio.alarmix.view.controls.alarmic.AlarmicView;
import com.valrelio.alarmix.view.controls.main.AlarmView1;
import com.valrelio.alarmix.view.controls.main.snooze.bar.SnoozeDuration;
import com.valrelio.alarmix.view.controls.main.weekdays.WeekdayButton;
import com.valrelio.alarmix.view.settings.SettingsViewsHolder;

import java.util.ArrayList;
import java.util.Collections;

public final class AlarmPresenter implements AlarmController {
    /**
     * Package-private so that the task classes in this package can reach the store, the view and
     * the helper directly.
     */
    Context context;
    AlarmModel alarmStore;
    AlarmicView alarmView;
    MainAlarmAnimationHelper animationHelper;
    /**
     * The last ShowAlarmTask started; animateAlarm starts a new one only after this one has
     * finished.
     */
    private AsyncTask task;
    /**
     * Set by onTimePicked and cleared by saveChanges; while it is set, pickedTime holds the time
     * to apply.
     */
    private boolean timeChanged;
    private TimeOfDay pickedTime;
    private TimeUtils timeUtils;
    /**
     * Shared busy flags: fadingIn blocks enable, disable and toggle, and fadingOut is raised for
     * the duration of their work.
     */
    AnimationHelper busyLock;

    public AlarmPresenter(AlarmView1 view) {
        context = view.getContext();
        alarmStore = AlarmModel.getInstance(context);
        timeUtils = TimeUtils.getInstance();
        animationHelper = new MainAlarmAnimationHelper(view);
        busyLock = AnimationHelper.getInstance();
    }

    @Override
    public final MainAlarmAnimationHelper getAnimationHelper() {
        return animationHelper;
    }

    @Override
    public final Context getContext(){
        return context;
    }

    @Override
    public final Alarm getAlarm() {
        // When there is no current alarm, the first stored alarm is focused, made current and
        // saved, so the store must hold at least one alarm at this point.
        Alarm a = alarmStore.getCurrentAlarm();

        if(a == null){
            a = (Alarm) alarmStore.getAlarms().get(0);
            a.setFocused(true);
            alarmStore.setCurrentAlarm(a);
            alarmStore.saveAlarm(a);
        }

        // The helper is pointed at the returned alarm on every call, including when a current
        // alarm already existed.
        animationHelper.setAlarm(a);
        return a;
    }

    @Override
    public final AlarmicView getAlarmView() {
        return alarmView;
    }

    @Override
    public final void setAlarmView(AlarmicView alarmView){
        this.alarmView = alarmView;
    }

    @Override
    public final void startAnimation() {
        animationHelper.animateRingOn();
    }

    @Override
    public final void stopAnimation() {
        animationHelper.animateRingOff();
    }

    @Override
    public final void beginTimeAnimation(TextView yesButton, TextView noButton, View alarmItem) {
        animationHelper.fadeInLabels(yesButton, noButton, alarmItem);
    }

    @Override
    public final void endTimeAnimation(TextView yesButton, TextView noButton, View alarmItem) {
        animationHelper.fadeOutLabels(yesButton, noButton, alarmItem);
    }

    @Override
    public final void enableAlarm() {
        // Ignored while an alarm is fading in; the fading-out flag stays raised only while this
        // update runs.
        if (!busyLock.getFadingIn()) {
            busyLock.setFadingOut(true);
            Alarm a = markEnabled(true);
            // markEnabled has already saved the alarm; the store then reschedules it, and
            // scheduleAlarm at the end shows a toast with the time left.
            alarmStore.rescheduleAlarm(alarmStore.getCurrentAlarm());
            animationHelper.setAlarm(a);
            animationHelper.startToOff();
            alarmView.animateOn();
            alarmView.setEntity(a);
            scheduleAlarm(a);
            busyLock.setFadingOut(false);
        }
    }

    @Override
    public final void disableAlarm() {
        if(!busyLock.getFadingIn()) {
            busyLock.setFadingOut(true);
            Alarm a = markEnabled(false);
            // Clears any pending snooze, removes notification id 0, cancels this alarm's alert and
            // asks the store to schedule the next alert.
            alarmStore.cancelSnoozeFor(a.getId());
            NotificationManager notificationManager = (NotificationManager)context.
                    getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(0);
            alarmStore.cancelAlert(context, alarmStore.getCurrentAlarm());
            alarmStore.scheduleNextAlert();
            animationHelper.setAlarm(a);
            // Disabling runs the to-on transition, the reverse of the startToOff that enableAlarm
            // runs.
            animationHelper.startToOn();
            alarmView.setEntity(a);
            alarmView.animateOff();
            busyLock.setFadingOut(false);
        }
    }

    @Override
    public final void toggleAlarm() {
        // Plays the button sound and starts the button animation that matches the alarm's current
        // state; the alarm's active flag is not changed here.
        if(!busyLock.getFadingIn()) {
            MelodyCatalog.getInstance().playButton(context);
            if (alarmStore.getCurrentAlarm().getActive()) {
                animationHelper.animateOnButton();
            } else {
                animationHelper.animateOffButton();
            }
        }
    }

    @Override
    public final void onLocationChanged(boolean firstMove, double x, double y) {
        animationHelper.updateRing(firstMove, x, y);
    }

    @Override
    public final void onTimePicked(TimeOfDay timeOfDay) {
        // The picked time is not written to the alarm here; saveChanges applies it only while
        // timeChanged is set.
        pickedTime = timeOfDay.copy();
        alarmView.setTime(timeOfDay.copy());
        timeChanged = true;
    }

    @Override
    public final void saveChanges() {
        Alarm alarm = alarmStore.getCurrentAlarm();

        // The picked hour and minute replace the alarm's own only when a time was picked since the
        // last save.
        if(timeChanged) {
            if(pickedTime != null){
                alarm.setHour(pickedTime.getHour());
                alarm.setMinute(pickedTime.getMinute());
            }
        }

        // The timestamp is recomputed from the hour and minute on every save through
        // nextAlarmCalendar, even when no time was picked.
        alarm.setTimestamp(timeUtils.nextAlarmCalendar(alarm.getHour(), alarm.getMinute()).getTimeInMillis());
        alarmStore.saveAlarm(alarm);
        alarmStore.rescheduleAlarm(alarm);

        // Only an active alarm gets the time-left toast; inactive alarms are still saved and
        // rescheduled.
        if(alarm.getActive()){
            scheduleAlarm(alarm);
        }

        // Cleared last, so the next save keeps the alarm's own time unless a new time is picked
        // first.
        timeChanged = false;
    }

    @Override
    public final void applySelection(SettingsViewsHolder settingsViewsHolder,
                                     AlarmListManager alarmListManager, int pickedColor) {
        AlarmColors alarmColors = AlarmColors.getInstance();
        Alarm alarm = alarmStore.getCurrentAlarm();
        // The alarm's name becomes the picked color's name, and its colors are reloaded before the
        // helper, the list entry and the settings panels are refreshed.
        alarm.setName(AlarmColors.getColorName(pickedColor));
        alarm.loadColors(context);
        animationHelper.setAlarm(alarm);
        alarmStore.refreshAlarm(alarm);
        alarmListManager.updateAlarmView(alarm);
        settingsViewsHolder.getGeneralView().bindAlarm(alarm);
        settingsViewsHolder.getMelodyView().setEntity(alarm);
        settingsViewsHolder.getMelodyView().updateAlarm(alarm);
        settingsViewsHolder.getMelodyView().getListView().invalidate();
        // The alarm is saved only after all views are bound, and then the store's hideAlarm is
        // called.
        alarmStore.saveAlarm(alarm);
        alarmStore.hideAlarm();
    }

    @Override
    public final void addWeekday(WeekdayButton weekdayButton) {
        Alarm alarm = alarmStore.getCurrentAlarm();
        animationHelper.animateWeekdayOn(weekdayButton);
        // Copies of the day list before and after the change let NextAlarmCheckTask compare the
        // next alarm time for each.
        ArrayList oldList = new ArrayList(alarm.getDays());
        AlarmDay alarmDay = new AlarmDay(alarm.getId(), weekdayButton.getEntity().getDayOfWeek());
        alarm.getDays().add(alarmDay);
        // Collections.sort orders the days with AlarmDay's compareTo, so the summary and later
        // comparisons see them in sorted order.
        Collections.sort(alarm.getDays());
        ArrayList newList = new ArrayList(alarm.getDays());
        alarmView.setWeekDays(alarm.buildSummary());
        alarmStore.saveDay(alarmDay);
        alarmStore.rescheduleAlarm(alarm);

        // Only active alarms get the background comparison and the possible toast.
        if(alarm.getActive()) {
            (new NextAlarmCheckTask(this, true, alarm.getHour(),
                    alarm.getMinute(), oldList, newList)).execute();
        }
    }

    @Override
    public final void removeWeekday(WeekdayButton weekdayButton) {
        // Any exception, such as the one get throws when indexOf returns -1 for a day that is not
        // in the list, is logged and ends the removal; the weekday animation has already run by
        // then.
        try {
            animationHelper.animateWeekdayOff(weekdayButton);
            Alarm a = alarmStore.getCurrentAlarm();
            ArrayList oldList = new ArrayList(a.getDays());
            // A new AlarmDay with the same alarm id and weekday serves as the lookup key, so the
            // match depends on AlarmDay.equals.
            AlarmDay searched = new AlarmDay(a.getId(), weekdayButton.getEntity().getDayOfWeek());
            int index = a.getDays().indexOf(searched);
            // The stored instance, not the lookup key, is removed and passed to deleteDay.
            AlarmDay d = (AlarmDay) a.getDays().get(index);
            a.getDays().remove(d);
            ArrayList newList = new ArrayList(a.getDays());
            alarmView.setWeekDays(a.buildSummary());
            alarmStore.deleteDay(d);
            alarmStore.rescheduleAlarm(a);

            if(a.getActive()){
                (new NextAlarmCheckTask(this, false, a.getHour(),
                        a.getMinute(), oldList, newList)).execute();
            }
        } catch (Exception e) {
            Log.e("alarmix", e.getMessage());
        }
    }

    @Override
    public final void resetSnooze() {
        Alarm a = alarmStore.getCurrentAlarm();
        // Restores the snooze duration from the saved previous one and shows the snooze control.
        a.setSnoozeDuration(a.getPrevSnoozeDuration());
        animationHelper.setAlarm(a);
        animationHelper.animateSnoozeShow();
        alarmStore.saveAlarm(a);
    }

    @Override
    public final void clearSnooze() {
        Alarm a = alarmStore.getCurrentAlarm();
        int currentCount = a.getSnoozeDuration();
        // Keeps the duration in prevSnoozeDuration so resetSnooze can restore it; -1 marks snooze as cleared.
        a.setPrevSnoozeDuration(currentCount);
        a.setSnoozeDuration(-1);
        animationHelper.animateSnoozeHide(currentCount);
        animationHelper.setAlarm(a);
        alarmStore.saveAlarm(a);
    }

    @Override
    public final void onSnoozeChanged(SnoozeDuration snoozeDuration) {
        Alarm a = alarmStore.getCurrentAlarm();
        // The old duration is read before it is overwritten so the animation can move from old to
        // new; both the current and the previous duration take the new value, so a later
        // resetSnooze restores that value.
        int currentCount = a.getSnoozeDuration();
        int newCount = timeUtils.snoozeMinutes(snoozeDuration);
        animationHelper.setAlarm(a);
        a.setSnoozeDuration(newCount);
        a.setPrevSnoozeDuration(newCount);
        animationHelper.animateSnoozeMove(currentCount, newCount);
        alarmStore.saveAlarm(a);
    }

    @Override
    public final Alarm createAlarm(String alarmName) {
        // The alarm is only built here and not saved by this method.
        Alarm a = new Alarm();
        a.setName(alarmName);
        // A new alarm starts at hour 7, minute 0, snooze duration 5, active and not
        // focused.
        a.setHour(7);
        a.setMinute(0);
        a.setSnoozeDuration(5);
        a.setDays(new AlarmDayList(this));
        // The position is the current alarm count, so it depends on how many alarms are stored now.
        a.setPosition(alarmStore.getAlarmCount());
        a.setFocused(false);
        a.setActive(true);
        a.setMelody("android.resource://com.valrelio.alarmix/2130968577");
        a.loadColors(context);
        return a;
    }

    @Override
    public final void endAnimations(){
        // Ends all four animator sets, which moves any running animation to its final values.
        animationHelper.getOnAnimatorSet().end();
        animationHelper.getOffAnimatorSet().end();
        animationHelper.getToOffAnimatorSet().end();
        animationHelper.getToOnAnimatorSet().end();
    }

    /**
     * Starts EnableAlarmTask with the position as its only parameter; that task focuses, shows and
     * stores the alarm at that position off the UI thread.
     */
    @Override
    public final void showSnooze(int position){
        (new EnableAlarmTask(this)).execute(position);
    }

    @Override
    public final void loadAlarm(int position, AlarmicView view, SettingsViewsHolder viewsHolder){
        // The view is set before the task starts because ScheduleAlarmTask binds the new current
        // alarm to presenter.alarmView.
        this.alarmView = view;
        (new ScheduleAlarmTask(this, viewsHolder)).execute(position);
    }

    /**
     * Schedules nothing itself: it computes the next trigger from the hour, minute and days and
     * shows the time left in a toast.
     */
    private void scheduleAlarm(Alarm alarm){
        long timeInMills =
                alarmStore.computeNextTime(alarm.getHour(), alarm.getMinute(), alarm.getDays()).
                        getTimeInMillis();
        TimeUtils.getInstance().showTimeLeftToast(context, timeInMills);
    }

    @Override
    public final void animateAlarm(View sender, final AlarmicView alarmView,
                                   AlarmListManager alarmListManager,
                                   SettingsViewsHolder settingsViewsHolder){
        this.alarmView = alarmView;
        // A new ShowAlarmTask starts only when none exists yet or the last one has finished; a
        // call made while one is pending or running is dropped, although alarmView has already
        // been replaced.
        if(this.task == null || this.task.getStatus() == AsyncTask.Status.FINISHED)
            this.task = (new ShowAlarmTask(this, sender, alarmListManager, settingsViewsHolder)).execute(new Alarm[]{alarmView.getEntity()});
    }

    /**
     * Sets and saves the current alarm's active flag and returns the alarm so callers can update
     * the views with it.
     */
    private Alarm markEnabled(boolean active) {
        Alarm a = alarmStore.getCurrentAlarm();
        a.setActive(active);
        alarmStore.saveAlarm(a);
        return a;
    }
}
