/*
 * Robolectric tests that drive the alarm app end to end: seeded alarms stored in SQLite,
 * scheduling through the shadow AlarmManager, firing, the ringing service, the alarm screen,
 * snoozing, dismissing and notifications. Each test starts from fresh singletons and a melody
 * registered with the shadow media player, both prepared in setUp. The helpers must run in order:
 * fire() schedules and fires the next alarm and records the started activity and service intents,
 * which alarmScreen() and ring() then build from. Expected times come from next(), which works out
 * the next occurrence for a given hour, minute and set of weekdays.
 */
package com.valrelio.alarmix;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.app.backup.BackupManager;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.*;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.*;
import android.widget.LinearLayout;

import com.valrelio.alarmix.business.alarm.AlarmModel;
import com.valrelio.alarmix.business.service.RingAlertService;
import com.valrelio.alarmix.controllers.*;
import com.valrelio.alarmix.core.*;
import com.valrelio.alarmix.database.AlarmDatabaseHelper;
import com.valrelio.alarmix.domain.*;
import com.valrelio.alarmix.helpers.LicenseHelper;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.*;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;

import java.util.*;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AlarmCoreTest {
    /**
     * Melody URI given to alarm 1 in setUp, where it is also registered with the shadow media
     * player so that ringing can prepare and play it.
     */
    static final String GLEAM = "android.resource://com.valrelio.alarmix/2130968583";
    Application app = RuntimeEnvironment.getApplication();
    SharedPrefs prefs = SharedPrefs.getInstance();
    AlarmModel model;
    /**
     * Every MediaPlayer created during a test, in creation order, filled by the create listener
     * set in setUp; the last one belongs to the latest ringing.
     */
    List<MediaPlayer> players = new ArrayList<>();
    /**
     * Services built by ring(); tearDown destroys those still listed, so tests that destroy a
     * service themselves remove it first to avoid a second destroy.
     */
    List<ServiceController<RingAlertService>> services = new ArrayList<>();
    /**
     * Taken by fire() from the shadow application's start queues, which consumes them, so each
     * fire() sees only what it started.
     */
    Intent activityIntent, serviceIntent;

    @Before
    public void setUp() throws Exception {
        // AlarmModel, AlarmDatabaseHelper and MelodyPlayer keep the first test's Context; the app has no reset.
        for (Class<?> c : new Class<?>[] {AlarmModel.class, AlarmDatabaseHelper.class, MelodyPlayer.class}) {
            java.lang.reflect.Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
        // Runs any AsyncTask work the app starts inline on the calling thread, so its results
        // exist before the next assertion.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        model = AlarmModel.getInstance(app);
        // Media info of 60000 ms length and no preparation delay for the melody URI; the shadow
        // player needs it to prepare that source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(GLEAM)), new ShadowMediaPlayer.MediaInfo(60000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        // Alarm 1 is stored back with the registered melody, so every test that rings it gets a
        // playable source.
        Alarm yellow = model.loadAlarm(1);
        yellow.setMelody(GLEAM);
        model.storeAlarm(yellow);
    }

    @After
    public void tearDown() {
        for (ServiceController<RingAlertService> s : services) s.destroy();
    }

    /**
     * Earliest time strictly after now at hour:minute:00.000 whose DAY_OF_WEEK (1 Sunday to 7
     * Saturday) is in days. For example, at Friday 07:30 with days 2 to 6 and 07:25, today is
     * already past and Saturday and Sunday are not listed, so the result is Monday 07:25. At least
     * one day must be given, or the loop never ends.
     */
    static long next(int hour, int minute, Integer... days) {
        Calendar c = Calendar.getInstance();
        long now = c.getTimeInMillis();
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        while (c.getTimeInMillis() <= now || !Arrays.asList(days).contains(c.get(Calendar.DAY_OF_WEEK))) {
            c.add(Calendar.DATE, 1);
        }
        return c.getTimeInMillis();
    }

    /**
     * Instance fields, so they are computed when each test's instance is created: YELLOW is the
     * next weekday 07:25 the tests expect for alarm 1, and EARLIEST also weighs the next weekend
     * 08:00.
     */
    final long YELLOW = next(7, 25, 2, 3, 4, 5, 6), EARLIEST = Math.min(YELLOW, next(8, 0, 1, 7));

    ShadowAlarmManager alarms() {
        return shadowOf(app.getSystemService(AlarmManager.class));
    }

    /**
     * Asserts exactly one pending alarm first, so each rescheduling must replace the previous one
     * rather than add to it.
     */
    long scheduledAt() {
        assertEquals(1, alarms().getScheduledAlarms().size());
        return alarms().peekNextScheduledAlarm().triggerAtTime;
    }

    /**
     * setNextAlert schedules, the shadow fires that pending alarm, and idling the main looper lets
     * the receiver run before the started activity and service are read.
     */
    void fire() {
        model.setNextAlert(app);
        alarms().fireAlarm(alarms().peekNextScheduledAlarm());
        ShadowLooper.idleMainLooper();
        activityIntent = shadowOf(app).getNextStartedActivity();
        serviceIntent = shadowOf(app).getNextStartedService();
    }

    /**
     * Creates the service from the recorded intent and delivers its first start with startId 1;
     * some tests later deliver a second start with startId 2 through withIntent.
     */
    ServiceController<RingAlertService> ring() {
        services.add(Robolectric.buildService(RingAlertService.class, serviceIntent));
        return services.get(services.size() - 1).create().startCommand(0, 1);
    }

    AlarmActivity alarmScreen() {
        return Robolectric.buildActivity(AlarmActivity.class, activityIntent).setup().get();
    }

    /**
     * Text of notification 0, or null when none is posted.
     */
    String notice() {
        Notification n = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(0);
        return n == null ? null : n.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    /**
     * First action of notification 0 if titled Dismiss, otherwise null, so a missing or reordered
     * action fails when the test calls send().
     */
    PendingIntent noticeDismiss() {
        Notification.Action a = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(0).actions[0];
        return "Dismiss".equals(a.title.toString()) ? a.actionIntent : null;
    }

    @Test
    public void appStartInitialisesColoursPreferencesAndTimeFormats() {
        assertNotEquals(0, AlarmColors.getInstance().getColor(AlarmColors.getColorIndex("blue")));
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 7);
        c.set(Calendar.MINUTE, 5);
        // The 12/24 system setting is honoured on each format call: 24 gives 07:05, and 12 at noon
        // gives 12:05 PM.
        Settings.System.putString(app.getContentResolver(), Settings.System.TIME_12_24, "24");
        assertEquals("07:05", TimeUtils.getInstance().formatTime(c));
        Settings.System.putString(app.getContentResolver(), Settings.System.TIME_12_24, "12");
        c.set(Calendar.HOUR_OF_DAY, 12);
        assertEquals("12:05 PM", TimeUtils.getInstance().formatTime(c));
        // Each preference write must notify the backup manager once, so the changed count grows by
        // exactly one.
        ShadowBackupManager backup = shadowOf(new BackupManager(app));
        int changes = backup.getDataChangedCount();
        prefs.putInt("snooze_count", 2);
        assertEquals(2, prefs.getInt("snooze_count", 0));
        assertEquals(changes + 1, backup.getDataChangedCount());
    }

    @Test
    public void firstRunOpensSeededAlarmsStartsTrialAndSchedulesNextAlarm() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Three seeded alarm views plus one further child of the layout.
        assertEquals(3 + 1, ((LinearLayout) main.findViewById(R.id.alarmic_layout)).getChildCount());
        LicenseHelper license = LicenseHelper.getInstance();
        assertFalse(license.isFirstRun());
        assertTrue(license.isPremium());
        // The stored first-run time lies ahead of now; integer division by 86400000 ms truncates,
        // so a point 45 days ahead read a moment later gives 44, hence the range.
        long days = (license.getFirstRunTime() - System.currentTimeMillis()) / 86400000L;
        assertTrue("trial days " + days, days >= 44 && days <= 45);
        assertEquals(EARLIEST, scheduledAt());
    }

    @Test
    public void afterTrialTheEvaluationEndedNoticeShowsOnce() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // Moves the first-run time a second into the past, so the next launch finds the trial
        // over.
        LicenseHelper.getInstance().setFirstRunTime(System.currentTimeMillis() - 1000);
        Robolectric.buildActivity(MainActivity.class).setup();
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(notice.isShowing());
        assertEquals(app.getString(R.string.EVALUATION_ENDED), shadowOf(notice).getMessage().toString());
        notice.dismiss();
        Robolectric.buildActivity(MainActivity.class).setup();
        // A third launch must show no new dialog, so the latest one is still the same object.
        assertSame(notice, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void alarmsPersistInSqlite() {
        List<Alarm> seeded = model.getAlarms();
        assertEquals(3, seeded.size());
        assertEquals(5, seeded.get(0).getDays().size());
        assertTrue(model.loadSettings(app).getSoundEnabled());

        Alarm a = model.loadAlarm(2);
        a.setHour(9);
        a.setMinute(41);
        a.setActive(false);
        model.storeAlarm(a);
        Alarm stored = model.loadAlarm(2);
        // 09:41 compared as minutes of the day, 9 * 60 + 41 = 581.
        assertEquals(9 * 60 + 41, stored.getHour() * 60 + stored.getMinute());
        assertFalse(stored.getActive());

        a.setDays(new ArrayList<>(Arrays.asList(new AlarmDay(1), new AlarmDay(7))));
        // Inserting adds a fourth alarm with the two days set above; deleting it returns the count
        // to three and makes loadAlarm give null.
        int id = model.insertAlarm(a);
        assertEquals(4, model.getAlarmCount());
        assertEquals(2, model.loadAlarm(id).getDays().size());
        model.deleteAlarm(model.loadAlarm(id));
        assertNull(model.loadAlarm(id));
        assertEquals(3, model.getAlarmCount());
    }

    @Test
    public void nextAlarmIsTheCurrentOneOrTheEarliestWhenPremiumAndASnoozeComesFirst() {
        Calendar soon = Calendar.getInstance();
        soon.add(Calendar.MINUTE, 2);
        Alarm a = model.loadAlarm(3);
        a.setHour(soon.get(Calendar.HOUR_OF_DAY));
        a.setMinute(soon.get(Calendar.MINUTE));
        a.setActive(true);
        // With no days, next() below is given all seven, so the expected time is that hour and
        // minute, about two minutes ahead.
        a.setDays(new ArrayList());
        model.insertAlarm(a);
        model.setNextAlert(app);
        // Before any MainActivity launch, scheduling still targets alarm 1's time, not the
        // inserted alarm that is due sooner.
        assertEquals(YELLOW, scheduledAt());

        // Launching MainActivity runs the first-run setup that makes the license premium;
        // scheduling then takes the earliest of all alarms.
        Robolectric.buildActivity(MainActivity.class).setup();
        model.setNextAlert(app);
        assertEquals(Math.min(EARLIEST, next(a.getHour(), a.getMinute(), 1, 2, 3, 4, 5, 6, 7)), scheduledAt());

        // A snooze one minute ahead comes before every alarm, so it replaces the schedule.
        long snoozeTime = System.currentTimeMillis() + 60000;
        model.snooze(app, 2, snoozeTime);
        assertEquals(snoozeTime, scheduledAt());
    }

    @Test
    public void timeChangeOrBootReschedulesAndBootClearsSnooze() {
        // The time-change broadcast alone reschedules to alarm 1's next time.
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_CHANGED));
        ShadowLooper.idleMainLooper();
        assertEquals(YELLOW, scheduledAt());
        model.snooze(app, 2, System.currentTimeMillis() + 60000);
        // Boot clears the stored snooze id and schedules the alarm again instead of the snooze
        // time.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        ShadowLooper.idleMainLooper();
        assertEquals(-1, prefs.getInt("snooze_id", -1));
        assertEquals(YELLOW, scheduledAt());
    }

    @Test
    public void alarmFiresOpensAlarmScreenStartsRingingNotifiesAndSchedulesNext() {
        fire();
        assertEquals(AlarmActivity.class.getName(), activityIntent.getComponent().getClassName());
        // The alarm parcelled into the service intent carries the melody as its name.
        assertEquals(GLEAM, ((Alarm) serviceIntent.getParcelableExtra("intent.extra.alarm")).getName());
        assertEquals("Wake up!", notice());
        assertEquals(YELLOW, scheduledAt());
    }

    @Test
    public void firedAlarmKeepsItsKeyThroughTheParcel() {
        model.setCurrentAlarm(model.loadAlarm(2));
        fire();
        assertEquals(1, ((Alarm) activityIntent.getParcelableExtra("intent.extra.alarm")).getPosition());
    }

    @Test
    public void ringingPlaysMelodyFadingInVibratesAndStopsForPhoneCall() {
        AudioManager audio = app.getSystemService(AudioManager.class);
        // Volume 5 is the device level that must come back after ringing.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        fire();
        AlarmActivity screen = alarmScreen();
        ServiceController<RingAlertService> service = ring();
        // Ringing raises the music stream to its maximum.
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        MediaPlayer player = players.get(players.size() - 1);
        assertEquals(DataSource.toDataSource(app, Uri.parse(GLEAM)), shadowOf(player).getDataSource());
        assertTrue(player.isPlaying());
        // With gentle increase on, the player starts below half volume.
        assertTrue(shadowOf(player).getLeftVolume() < 0.5f);
        ShadowVibrator vibrator = shadowOf(app.getSystemService(Vibrator.class));
        assertTrue(vibrator.isVibrating());

        // An incoming call must stop the melody and vibration and restore volume 5 at once.
        shadowOf(app.getSystemService(TelephonyManager.class)).setCallState(TelephonyManager.CALL_STATE_RINGING);
        ShadowLooper.idleMainLooper();
        assertFalse(player.isPlaying());
        assertFalse(vibrator.isVibrating());
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        // Snoozing and destroying the service afterwards must not restore the volume again over
        // the 5 already set.
        screen.findViewById(R.id.snooze_view).performClick();
        services.remove(service);
        service.destroy();
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void endedRingingLetsGoOfTheWakeLockAndOfLaterCalls() {
        fire();
        AlarmActivity screen = alarmScreen();
        ServiceController<RingAlertService> service = ring();
        // Latest wake lock taken; it must be held while ringing and released once the snooze and
        // destroy end the ringing.
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(lock.isHeld());
        screen.findViewById(R.id.snooze_view).performClick();
        services.remove(service);
        service.destroy();
        assertFalse(lock.isHeld());

        // A call coming and ending under the next screen must not make the ended service ring.
        alarmScreen();
        // A call that starts and ends after the service has ended must not create a new player.
        int created = players.size();
        ShadowTelephonyManager phone = shadowOf(app.getSystemService(TelephonyManager.class));
        phone.setCallState(TelephonyManager.CALL_STATE_RINGING);
        phone.setCallState(TelephonyManager.CALL_STATE_IDLE);
        ShadowLooper.idleMainLooper();
        assertEquals(created, players.size());
    }

    @Test
    public void ringingWithoutGentleIncreaseStartsAtAlarmVolume() {
        AlarmSettings settings = model.loadSettings(app);
        settings.setGentleIncrease(false);
        model.saveSettings(settings);
        fire();
        ring();
        // Without gentle increase, the first player starts at full volume, within 0.001.
        assertEquals(1.0f, shadowOf(players.get(players.size() - 1)).getLeftVolume(), 0.001f);
        assertTrue(shadowOf(app.getSystemService(Vibrator.class)).isVibrating());
    }

    @Test
    public void ringingAnAlarmWithoutMelodyPlaysTheDefaultAlarmSound() {
        // The platform default alarm URI also needs media info, or the shadow player could not
        // prepare it.
        DataSource sound = DataSource.toDataSource(app, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM));
        ShadowMediaPlayer.addMediaInfo(sound, new ShadowMediaPlayer.MediaInfo(60000, 0));
        fire();
        Alarm alarm = serviceIntent.getParcelableExtra("intent.extra.alarm");
        // Clearing the name in the parcelled alarm leaves it with no melody, so the service falls
        // back to the default sound.
        alarm.setName(null);
        serviceIntent.putExtra("intent.extra.alarm", alarm);
        ring();
        assertEquals(sound, shadowOf(players.get(players.size() - 1)).getDataSource());
    }

    @Test
    public void snoozeNotifiesAndReschedulesAndItsDismissCancelsTheSnooze() throws Exception {
        fire();
        AlarmActivity screen = alarmScreen();
        // Taken before the click, it bounds the snooze: the time must be five minutes after some
        // moment between here and the check.
        long before = System.currentTimeMillis();
        screen.findViewById(R.id.snooze_view).performClick();
        assertTrue(screen.isFinishing());
        // The ringing service is stopped through an intent with this action.
        assertEquals("ALARMIX_ALERT", shadowOf(app).getNextStoppedService().getAction());
        assertTrue(notice(), notice().startsWith("Alarm snoozed until "));
        long at = scheduledAt();
        assertTrue(at >= before + 5 * 60000 && at <= System.currentTimeMillis() + 5 * 60000);

        // Sending the notification's Dismiss action clears the notice and the snooze id and
        // schedules alarm 1 again.
        noticeDismiss().send();
        ShadowLooper.idleMainLooper();
        assertNull(notice());
        assertEquals(-1, prefs.getInt("snooze_id", -1));
        assertEquals(YELLOW, scheduledAt());

        // Repeats with alarm 2, whose id then becomes the stored snooze id.
        model.setCurrentAlarm(model.loadAlarm(2));
        fire();
        alarmScreen().findViewById(R.id.snooze_view).performClick();
        assertEquals(2, prefs.getInt("snooze_id", -1));
        noticeDismiss().send();
        ShadowLooper.idleMainLooper();
        assertEquals(-1, prefs.getInt("snooze_id", -1));
    }

    @Test
    public void deletingASnoozedAlarmDropsItsSnooze() {
        fire();
        alarmScreen().findViewById(R.id.snooze_view).performClick();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((LinearLayout) main.findViewById(R.id.alarmic_layout)).getChildAt(0).findViewById(R.id.alarmic).performLongClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling one second lets delayed work after the confirmation run.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNull(notice());
        assertEquals(-1, prefs.getInt("snooze_id", -1));
        // With alarm 1 deleted, the weekend 08:00 alarm is the next one.
        assertEquals(next(8, 0, 1, 7), scheduledAt());
    }

    @Test
    public void slideDismissesTheAlarm() {
        fire();
        AlarmActivity screen = alarmScreen();
        View slider = screen.findViewById(R.id.alarmoff_container);
        int width = screen.findViewById(R.id.dismiss).getWidth();
        long t = SystemClock.uptimeMillis();
        // Down, a move by the dismiss view's width and up, 50 ms apart, make a full slide.
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10 + width, 10, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10 + width, 10, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(screen.isFinishing());
        assertNull(notice());
        assertEquals("ALARMIX_ALERT", shadowOf(app).getNextStoppedService().getAction());
    }

    @Test
    public void alarmMissedAfterTwoMinutesAutoSnoozesThreeTimesThenIsDismissed() {
        fire();
        // Four rounds are built from the same intent: rounds 1 to 3 raise the snooze count to the
        // round number, and the fourth resets it to 0 and reports the alarm missed.
        for (int i = 1; i <= 4; i++) {
            ActivityController<AlarmActivity> screen = Robolectric.buildActivity(AlarmActivity.class, activityIntent).setup();
            RingAlertService service = ring().get();
            // At 119 s the screen is still open; one more second reaches the two-minute limit,
            // when the service stops itself and the screen finishes.
            ShadowLooper.idleMainLooper(119, TimeUnit.SECONDS);
            assertFalse(screen.get().isFinishing());
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            assertTrue(shadowOf(service).isStoppedBySelf());
            assertTrue(screen.get().isFinishing());
            screen.destroy();
            assertEquals(i < 4 ? i : 0, prefs.getInt("snooze_count", -1));
        }
        assertTrue(notice().endsWith("Alarm missed!"));
    }

    @Test
    public void secondAlarmSilencesTheFirstWhoseScreenOnlyCloses() {
        fire();
        AlarmActivity first = alarmScreen();
        ServiceController<RingAlertService> service = ring();
        model.setCurrentAlarm(model.loadAlarm(2));
        fire();
        alarmScreen();
        // A second start of the still-ringing service, with startId 2, delivers alarm 2 and must
        // finish the first screen without stopping the service.
        service.withIntent(serviceIntent).startCommand(0, 2);
        ShadowLooper.idleMainLooper();
        assertTrue(first.isFinishing());
        assertNull(shadowOf(app).getNextStoppedService());
        assertTrue(notice().endsWith("Alarm silenced"));
    }

    @Test
    public void secondAlarmKeepsTheDeviceVolumeToRestore() {
        AudioManager audio = app.getSystemService(AudioManager.class);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        fire();
        ServiceController<RingAlertService> service = ring();
        fire();
        // The second start must keep the volume saved at the first, so destroying the service
        // restores 5, not the raised maximum.
        service.withIntent(serviceIntent).startCommand(0, 2);
        services.remove(service);
        service.destroy();
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }
}
