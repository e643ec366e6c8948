/*
 * Central singleton for the alarm data: it reads alarms and settings from the database through
 * AlarmReader, writes changes either directly or through background tasks, drives the alarm view,
 * and registers the next wake-up with AlarmManager. The next alert comes from a pending snooze,
 * kept in SharedPrefs under snooze_id and snooze_time, or else from the active alarms, whose next
 * firing instant computeNextTime works out from hour, minute and weekdays. snooze,
 * resetSnoozeIfLater, RescheduleAlarmTask and ScheduleNextAlertTask all end in setNextAlert, which
 * schedules or cancels the alert and broadcasts the change. setView must be called before the view
 * methods, and SharedPrefs.init must have run before any snooze or alert method.
 */
package com.valrelio.alarmix.business.alarm;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.os.Parcel;
import android.util.Log;

import com.valrelio.alarmix.business.task.DeleteAlarmDayTask;
import com.valrelio.alarmix.business.task.InsertAlarmDayTask;
import com.valrelio.alarmix.business.task.SaveSettingsTask;
import com.valrelio.alarmix.business.task.UpdateAlarmTask;
import com.valrelio.alarmix.core.MelodyCatalog;
import com.valrelio.alarmix.core.SharedPrefs;
import com.valrelio.alarmix.database.AlarmDatabaseHelper;
import com.valrelio.alarmix.domain.Alarm;
import com.valrelio.alarmix.domain.AlarmDay;
import com.valrelio.alarmix.domain.AlarmSettings;
import com.valrelio.alarmix.helpers.LicenseHelper;
import com.valrelio.alarmix.view.controls.main.AlarmView1;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class AlarmModel {
    /**
     * Lazily created on the first getInstance call; later calls ignore their context argument and
     * keep the first one.
     */
    private static AlarmModel instance = null;

    /**
     * Set through setView; showAlarm, hideAlarm and refreshAlarm dereference it, so it must be set
     * first.
     */
    private AlarmView1 alarmView;

    /**
     * Package-private so ScheduleNextAlertTask can pass it to setNextAlert.
     */
    Context context;

    private MelodyCatalog melodyCatalog;

    private SharedPrefs prefs;

    /**
     * Cache of the alarm shown as current; filled on demand by getCurrentAlarm and replaced by
     * setCurrentAlarm, saveAlarm and storeAlarm.
     */
    private Alarm currentAlarm;

    private AlarmModel(final Context context) {
        this.context = context;
        this.melodyCatalog = MelodyCatalog.getInstance();
        this.prefs = SharedPrefs.getInstance();
    }

    public static AlarmModel getInstance(final Context context) {
        if (instance == null) {
            instance = new AlarmModel(context);
        }

        return instance;
    }

    public final void setView(final AlarmView1 alarmView) {
        this.alarmView = alarmView;
    }

    public final void setCurrentAlarm(final Alarm alarm) {
        this.currentAlarm = alarm;
    }

    /**
     * Returns every alarm with its days filled in; AlarmReader closes the cursor.
     */
    public final List getAlarms() {
        AlarmDatabaseHelper.getInstance(this.context);
        Cursor cursor = AlarmDatabaseHelper.getAllAlarms();
        return AlarmReader.readAlarms(cursor, this.context);
    }

    /**
     * Reads the single value in the first column of the count query's first row.
     */
    public final int getAlarmCount() {
        AlarmDatabaseHelper.getInstance(this.context);
        Cursor countCursor = AlarmDatabaseHelper.countAlarms();

        countCursor.moveToFirst();
        int count = countCursor.getInt(0);
        countCursor.close();
        return count;
    }

    /**
     * Loads only while the cache is empty: a focused alarm is taken first, otherwise the alarm at
     * position 0. Once set, it is returned without querying again.
     */
    public final Alarm getCurrentAlarm() {
        if (this.currentAlarm == null) {
            AlarmDatabaseHelper dbHelper = AlarmDatabaseHelper.getInstance(this.context);
            Cursor focusedCursor = AlarmDatabaseHelper.getFocusedAlarms();
            int focusedCount = focusedCursor.getCount();
            if (focusedCount > 0) {
                this.currentAlarm = readAlarm(focusedCursor, dbHelper);
            } else {
                focusedCursor.close();
                // The focused cursor was empty and is closed here, since readAlarm is not given
                // it.
                Cursor cursor = AlarmDatabaseHelper.getAlarmsByPosition(Integer.toString(0));
                this.currentAlarm = readAlarm(cursor, dbHelper);
            }
        }

        return this.currentAlarm;
    }

    public final Alarm getAlarm(final int position) {
        AlarmDatabaseHelper dbHelper = AlarmDatabaseHelper.getInstance(this.context);
        Cursor cursor = AlarmDatabaseHelper.getAlarmsByPosition(Integer.toString(position));

        return readAlarm(cursor, dbHelper);
    }

    public final Alarm loadAlarm(final int id) {
        AlarmDatabaseHelper dbHelper = AlarmDatabaseHelper.getInstance(this.context);
        Cursor cursor = AlarmDatabaseHelper.getAlarmById(Integer.toString(id));

        return readAlarm(cursor, dbHelper);
    }

    /**
     * Same as loadAlarm, but the database helper gets the caller's context; setNextAlert relies on
     * this when it is handed a context from outside.
     */
    public final Alarm getAlarmFrom(final int id, final Context context) {
        AlarmDatabaseHelper dbHelper = AlarmDatabaseHelper.getInstance(context);
        Cursor cursor = AlarmDatabaseHelper.getAlarmById(Integer.toString(id));

        return readAlarm(cursor, dbHelper);
    }

    /**
     * Returns null, or an alarm with no days, if the cursor is empty; the exception is only
     * logged. Both the alarm cursor and the days cursor are closed.
     */
    private Alarm readAlarm(final Cursor cursor, final AlarmDatabaseHelper dbHelper) {
        // The alarm cursor is the one closed until the days cursor takes its place
        Cursor openCursor = cursor;
        Alarm alarm = null;
        try {
            // With an empty cursor this throws CursorIndexOutOfBoundsException, which ends up in
            // the catch below.
            cursor.moveToFirst();
            AlarmReader columns = AlarmReader.indexAlarmColumns(cursor);
            alarm = AlarmReader.readAlarm(columns, cursor);
            alarm.loadColors(this.context);

            Cursor daysCursor = AlarmDatabaseHelper.getDaysForAlarm(Integer.toString(alarm.getId()));
            // The alarm cursor is closed as soon as its row has been read, so that only the days
            // cursor remains for the finally block to close.
            cursor.close();
            openCursor = daysCursor;
            ArrayList daysList = new ArrayList();

            DayColumns dayColumns = AlarmReader.indexDayColumns(daysCursor);

            while (daysCursor.moveToNext()) {
                AlarmDay day = AlarmReader.readDay(dayColumns, daysCursor);
                daysList.add(day);
            }

            alarm.setDays(daysList);
        } catch (CursorIndexOutOfBoundsException e) {
            // Only this exception type is caught; the alarm read so far, if any, is still
            // returned.
            Log.e("Alarmix", "exception", e);
        } finally {
            if (openCursor != null) {
                openCursor.close();
            }
        }

        return alarm;
    }

    /**
     * A snooze that is pending for the deleted alarm is also dropped, so no alert fires for the
     * removed row.
     */
    public final void deleteAlarm(final Alarm alarm) {
        AlarmDatabaseHelper dbHelper = AlarmDatabaseHelper.getInstance(this.context);
        dbHelper.deleteAlarm(alarm);
        cancelSnoozeFor(alarm.getId());
    }

    public final void saveDay(final AlarmDay day) {
        new InsertAlarmDayTask(this.context).execute(new AlarmDay[]{day});
    }

    public final void deleteDay(final AlarmDay day) {
        new DeleteAlarmDayTask(this.context).execute(new AlarmDay[]{day});
    }

    /**
     * Becomes the current alarm at once, while the database update runs in UpdateAlarmTask.
     */
    public final void saveAlarm(final Alarm alarm) {
        this.currentAlarm = alarm;
        new UpdateAlarmTask(this.context).execute(new Alarm[]{alarm});
    }

    /**
     * Synchronous counterpart of saveAlarm: the update runs on the calling thread.
     */
    public final void storeAlarm(final Alarm alarm) {
        AlarmDatabaseHelper dbHelper = AlarmDatabaseHelper.getInstance(this.context);
        this.currentAlarm = alarm;
        dbHelper.updateAlarm(alarm);
    }

    /**
     * The alarm is reloaded so the check sees the days stored in the database, not those on the
     * passed object. With zero days it is switched off and saved through saveAlarm, which also
     * makes it the current alarm.
     */
    public final void deactivateIfNoDays(final Alarm alarm) {
        Alarm fetchedAlarm = getAlarmFrom(alarm.getId(), this.context);
        if (fetchedAlarm.getDays().size() == 0) {
            fetchedAlarm.setActive(false);
            saveAlarm(fetchedAlarm);
        }
    }

    public final int insertAlarm(final Alarm alarm) {
        return AlarmDatabaseHelper.getInstance(this.context).insertAlarm(alarm);
    }

    /**
     * If the alarm's next regular time comes before the stored snooze time, the snooze is dropped,
     * so the earlier regular ring takes over. With no snooze stored, the default of -1 makes the
     * comparison false. The alert is recomputed in either case.
     */
    public final void resetSnoozeIfLater(final Alarm alarm) {
        if (alarm.getActive()) {
            int hour = alarm.getHour();

            int minute = alarm.getMinute();

            if (computeNextTime(hour, minute, alarm.getDays()).getTimeInMillis() < this.prefs.getLong(
                    "snooze_time",
                    -1L)) {
                clearSnooze();
            }
        }
        setNextAlert(this.context);
    }

    /**
     * On a background thread it drops any snooze belonging to this alarm, then runs
     * resetSnoozeIfLater, which reschedules the alert.
     */
    public final void rescheduleAlarm(final Alarm alarm) {
        new RescheduleAlarmTask(this).execute(new Alarm[]{alarm});
    }

    /**
     * Runs setNextAlert on a background thread with the model's own context.
     */
    public final void scheduleNextAlert() {
        new ScheduleNextAlertTask(this).execute(new Void[0]);
    }

    public final void showAlarm(final Alarm alarm) {
        this.alarmView.bindAlarm(alarm);
    }

    public final void hideAlarm() {
        this.alarmView.redraw();
    }

    /**
     * The alarm's details are pushed to the view only while it is active; the ring colour and the
     * redraw happen for every alarm.
     */
    public final void refreshAlarm(final Alarm alarm) {
        if (alarm.getActive()) {
            this.alarmView.refreshAlarm(alarm);
        }

        this.alarmView.getRingView().setColorSpotColor(alarm.getBackgroundColor());
        this.alarmView.redraw();
    }

    /**
     * Either a stored snooze or the earliest active alarm is scheduled; if neither exists, the
     * pending alert is cancelled.
     */
    public final void setNextAlert(final Context context) {
        Log.i("Alarmix", "DatModel.setNextAlert start");
        boolean snooze = false;
        int id = this.prefs.getInt("snooze_id", -1);
        // A pending snooze is scheduled instead of the regular alarms.
        if (id != -1) {
            snooze = true;
            Alarm snoozeAlarm = getAlarmFrom(id, context);
            long time = this.prefs.getLong("snooze_time", -1L);
            snoozeAlarm.setTimestamp(time);
            scheduleAlert(context, snoozeAlarm, time);
        }

        List activeAlarms;
        if (!snooze) {
            // Premium users get every active alarm from the database; otherwise only the current
            // alarm is considered, and only if it is active.
            if (LicenseHelper.getInstance().isPremium()) {
                AlarmDatabaseHelper.getInstance(this.context);
                Cursor cursor = AlarmDatabaseHelper.getActiveAlarms();
                activeAlarms = AlarmReader.readAlarms(cursor, this.context);
            } else {
                Alarm alarm = getCurrentAlarm();
                activeAlarms = new ArrayList();
                if (alarm.getActive()) {
                    activeAlarms.add(alarm);
                }
            }

            Alarm nextAlarm;
            if (activeAlarms.size() == 0) {
                nextAlarm = null;
            } else {
                Iterator it = activeAlarms.iterator();
                while (it.hasNext()) {
                    Alarm alarm = (Alarm) it.next();
                    // The stored timestamp of each candidate is replaced with its freshly computed
                    // next firing time before sorting.
                    Calendar calendar = computeNextTime(
                            alarm.getHour(),
                            alarm.getMinute(),
                            alarm.getDays());
                    alarm.setTimestamp(calendar.getTimeInMillis());
                }

                // The sort uses Alarm's own ordering, and the first element after sorting is
                // scheduled.
                Collections.sort(activeAlarms);

                Calendar.getInstance().setTimeInMillis(((Alarm) activeAlarms.get(0)).getTimestamp());
                nextAlarm = (Alarm) activeAlarms.get(0);
            }

            if (nextAlarm != null) {
                Log.i("Alarmix", "DatModel.setNextAlert: alarm != null");

                long time = nextAlarm.getTimestamp();
                Log.i("Alarmix", "DatModel.setNextAlert enableAlert");
                scheduleAlert(context, nextAlarm, time);
            } else {
                Log.i("Alarmix", "DatModel.setNextAlert disableAlert");
                // nextAlarm is always null here: the single pending alert is cancelled.
                cancelAlert(context, nextAlarm);
            }
        }
    }

    /**
     * A no-op unless the pending snooze belongs to this alarm id.
     */
    public final void cancelSnoozeFor(final int id) {
        if (this.prefs.getInt("snooze_id", -1) == id) {
            clearSnooze();
        }
    }

    /**
     * The alarm travels in the intent as a marshalled Parcel byte array under
     * intent.extra.alarm_raw, and the receiver has to rebuild it from those bytes.
     */
    private void scheduleAlert(
            final Context context,
            final Alarm alarm,
            final long timeInMillis) {

        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent("ALARMIX_ALERT");

        Parcel out = Parcel.obtain();
        alarm.writeToParcel(out, 0);
        out.setDataPosition(0);
        intent.putExtra("intent.extra.alarm_raw", out.marshall());

        // PendingIntents are matched by action and request code, not by extras. With request code
        // 0 and FLAG_CANCEL_CURRENT, each call therefore replaces the previous alert, so at most
        // one alert from this class stays pending.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(
                context,
                0,
                intent,
                PendingIntent.FLAG_CANCEL_CURRENT);

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInMillis);

        Log.i("Alarmix", "day:" + calendar.get(Calendar.DAY_OF_WEEK)
                + " hour:" + calendar.get(Calendar.HOUR_OF_DAY)
                + " min:" + calendar.get(Calendar.MINUTE));

        // RTC_WAKEUP takes wall-clock milliseconds and wakes the device when they are reached.
        am.set(AlarmManager.RTC_WAKEUP, timeInMillis, pendingIntent);
        broadcastAlarmChanged(context, true);
    }

    /**
     * The PendingIntent is rebuilt with the same action and request code as in scheduleAlert, so
     * AlarmManager.cancel matches the pending alert.
     */
    public final void cancelAlert(final Context ctx, final Alarm alarm) {
        AlarmManager am = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent("ALARMIX_ALERT");
        am.cancel(
                PendingIntent.getBroadcast(
                        ctx,
                        0,
                        intent,
                        PendingIntent.FLAG_CANCEL_CURRENT));

        broadcastAlarmChanged(ctx, false);
    }

    /**
     * Tells listeners whether an alarm is set: true after scheduling, false after cancelling.
     */
    private static void broadcastAlarmChanged(final Context ctx, final boolean active) {
        Intent intent = new Intent("android.intent.action.ALARM_CHANGED");
        intent.putExtra("alarmSet", active);
        ctx.sendBroadcast(intent);
    }

    /**
     * An id of -1 clears the snooze; any other id stores the snooze id and time. Either way
     * setNextAlert runs next, and it schedules the stored snooze ahead of the regular alarms.
     */
    public final void snooze(final Context context, final int id, final long timeInMillis) {
        if (id == -1) {
            clearSnooze();
        } else {
            this.prefs.putInt("snooze_id", id);
            this.prefs.putLong("snooze_time", timeInMillis);
        }

        setNextAlert(context);
    }

    /**
     * Notification 0 is cancelled only while a snooze id is stored; both keys are removed in every
     * case.
     */
    private void clearSnooze() {
        if (this.prefs.getInt("snooze_id", -1) != -1) {
            NotificationManager nm = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
            nm.cancel(0);
        }

        this.prefs.remove("snooze_id");
        this.prefs.remove("snooze_time");
    }

    public static void prepare() {
    }

    /**
     * The melody catalog is updated at once, while the settings row is written in
     * SaveSettingsTask.
     */
    public final void saveSettings(final AlarmSettings settings) {
        new SaveSettingsTask(this.context).execute(new AlarmSettings[]{settings});
        this.melodyCatalog.setEnabled(settings.getSoundEnabled());
    }

    /**
     * The settings cursor is expected to hold at least one row; only its first row is read.
     */
    public final AlarmSettings loadSettings(final Context context) {
        AlarmDatabaseHelper.getInstance(context);
        Cursor cursor = AlarmDatabaseHelper.getSettings();

        SettingsColumns columns = new SettingsColumns();
        columns.soundColumn = cursor.getColumnIndex("sound");
        columns.gentleIncreaseColumn = cursor.getColumnIndex("gentle_increase");
        columns.vibroColumn = cursor.getColumnIndex("vibro");
        columns.volumeColumn = cursor.getColumnIndex("volume");

        cursor.moveToFirst();

        AlarmSettings settings = new AlarmSettings();
        // Flags are stored as integers: only 1 means true, and any other value gives false.
        if (cursor.getInt(columns.soundColumn) == 1) {
            settings.setSoundEnabled(true);
        } else {
            settings.setSoundEnabled(false);
        }

        if (cursor.getInt(columns.gentleIncreaseColumn) == 1) {
            settings.setGentleIncrease(true);
        } else {
            settings.setGentleIncrease(false);
        }

        if (cursor.getInt(columns.vibroColumn) == 1) {
            settings.setVibrate(true);
        } else {
            settings.setVibrate(false);
        }

        settings.setVolume(cursor.getFloat(columns.volumeColumn));
        cursor.close();

        this.melodyCatalog.setEnabled(settings.getSoundEnabled());

        return settings;
    }

    /**
     * Calendar weekdays run from 1 (Sunday) to 7. For example, with days {Mon=2} only, today
     * Thu=5, the offset is 2-5+7=4 days ahead.
     */
    public final Calendar computeNextTime(
            final int hour,
            final int minute,
            final ArrayList days) {

        int offset = 0;
        Calendar calendar = Calendar.getInstance();
        int nowHour = calendar.get(Calendar.HOUR_OF_DAY);
        int nowMinute = calendar.get(Calendar.MINUTE);

        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        // With no weekdays set, the alarm is a one-shot. An equal hour and minute count as already
        // passed, so at 07:30 an alarm for 07:30 moves to tomorrow.
        if (days.size() == 0) {
            // Run it only once: today at HH:MM, or tomorrow at HH:MM
            if ((hour < nowHour) || (hour == nowHour) && (minute <= nowMinute)) {
                calendar.add(Calendar.DAY_OF_YEAR, 1);
            }
        } else {
            // Run it on any number of specified days
            int nowDay = calendar.get(Calendar.DAY_OF_WEEK);
            // A synthetic entry for today is sorted in with the alarm days, so the position of
            // today in the week can be found among them.
            AlarmDay today = new AlarmDay(nowDay);

            ArrayList daysWithToday = new ArrayList(days);
            daysWithToday.add(today);

            Collections.sort(daysWithToday);

            int todayIndex = daysWithToday.indexOf(today);
            // A single day that is today: the offset is 0 while the time is still ahead, and 7
            // once it has passed. A single other day gets its distance in the week, wrapped with
            // +7.
            if (days.size() == 1) {
                if (hasDay(daysWithToday, nowDay)) {
                    if ((hour < nowHour) ||
                            (hour == nowHour && minute <= nowMinute)) {
                        offset = 7;
                    }
                } else {
                    int diff = ((AlarmDay) days.get(0)).getDayOfWeek() - nowDay;
                    if (diff < 0) {
                        offset = diff + 7;
                    } else if (diff >= 0) {
                        offset = diff;
                    }
                }
            } else if (days.size() > 1) {
                // When entries follow today in sorted order, the offset is the distance to the
                // next one. For example, if the list sorts to [2,3,4] with today Tue=3 and no
                // alarm day today, then diff = 4-3 = 1.
                if (todayIndex < (daysWithToday.size() - 1)) {
                    int diff = ((AlarmDay) daysWithToday.get(todayIndex + 1)).getDayOfWeek() - nowDay;

                    // An alarm day today whose time is still ahead stays today
                    if (!hasDay(daysWithToday, nowDay) ||
                            ((hour < nowHour) ||
                                    ((hour == nowHour) && (minute <= nowMinute)))) {
                        // Otherwise the offset stays 0 and the alarm rings later today.
                        offset = diff;
                    }
                } else if (todayIndex == (daysWithToday.size() - 1)) {
                    // Today sorts last: the offset wraps to the first day of the next week. For
                    // example, with today Sat=7 and days {Mon=2, Wed=4}, offset = (7-7)+2 = 2,
                    // which lands on Monday.
                    if (!hasDay(daysWithToday, nowDay)) {
                        offset = (7 - nowDay) + ((AlarmDay) daysWithToday.get(0)).getDayOfWeek();
                    } else {
                        int diff;
                        if ((hour > nowHour) ||
                                ((hour == nowHour) && (minute > nowMinute))) {
                            // Today is an alarm day whose time is still ahead, so it rings today.
                            diff = 0;
                        } else {
                            diff = (7 - nowDay) + ((AlarmDay) daysWithToday.get(0)).getDayOfWeek();
                        }

                        offset = diff;
                    }
                }
            }
        }

        // Calendar.add on DAY_OF_WEEK moves the date forward by whole days, crossing month and
        // year boundaries, and keeps the hour and minute set above.
        calendar.add(Calendar.DAY_OF_WEEK, offset);
        int wakeHour = calendar.get(Calendar.HOUR);
        int wakeDay = calendar.get(Calendar.DAY_OF_MONTH);
        int wakeDayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);

        return calendar;
    }

    /**
     * Only entries with a nonzero alarm id count; the synthetic today entry is left out, as long
     * as its alarm id defaults to 0.
     */
    private static boolean hasDay(final ArrayList daysWithToday, final int nowDay) {
        boolean todayInDays = false;
        Iterator it = daysWithToday.iterator();
        while (it.hasNext()) {
            AlarmDay day = (AlarmDay) it.next();
            if (day.getDayOfWeek() == nowDay && day.getAlarmId() != 0) {
                todayInDays = true;
            }
        }

        return todayInDays;
    }
}
