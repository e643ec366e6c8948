/*
 * Robolectric tests that drive MainActivity's dial with synthetic touches and then check the
 * focused alarm's row in the app's SQLite database and the alarms held by the shadow AlarmManager.
 * setUp clears the app's singletons, runs AsyncTasks inline and gives every media source a length.
 * It then builds the activity and records the focused alarm's id, which alarm() and days() use for
 * every query. Touches are placed as fractions of alarm_size, and each one is followed by 500 ms
 * of main-looper time so that work the dial posts runs before the next event or assertion. The
 * remaining tests read drawables through reflection on private fields and through Robolectric's
 * record of drawn text, or step the looper task by task to sample the ring screen's arrow alpha.
 */
package com.valrelio.alarmix;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.text.format.DateFormat;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.valrelio.alarmix.business.alarm.AlarmModel;
import com.valrelio.alarmix.controllers.AlarmActivity;
import com.valrelio.alarmix.controllers.MainActivity;
import com.valrelio.alarmix.core.MelodyPlayer;
import com.valrelio.alarmix.database.AlarmDatabaseHelper;
import com.valrelio.alarmix.domain.Alarm;
import com.valrelio.alarmix.view.controls.alarmic.AlarmicView;
import com.valrelio.alarmix.view.controls.alarmic.status.StatusLineDrawable;
import com.valrelio.alarmix.view.controls.main.AlarmView1;
import com.valrelio.alarmix.view.controls.main.ring.RingView;
import com.valrelio.alarmix.view.controls.main.ring.drawable.RingDrawable;
import com.valrelio.alarmix.view.controls.main.snooze.bar.SnoozeArc;
import com.valrelio.alarmix.view.controls.main.snooze.bar.active.SnoozeBarManager;
import com.valrelio.alarmix.view.controls.main.snooze.button.SnoozeActiveState;
import com.valrelio.alarmix.view.controls.main.weekdays.WeekdayActiveState;
import com.valrelio.alarmix.view.controls.main.weekdays.WeekdayButton;
import com.valrelio.alarmix.view.slide.ArrowOffDrawable;
import com.valrelio.alarmix.view.slide.ArrowOffView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class DialTest {
    // Centres of the touch areas in view/morph/Day1..7Morph and Snooze{Top,Bottom,Left,Right}Morph, in alarm_size from the dial's corner.
    static final float[][] DAYS = {{.257f, .443f}, {.315f, .334f}, {.406f, .268f}, {.519f, .25f},
            {.624f, .283f}, {.697f, .352f}, {.737f, .441f}};
    /**
     * The order matches the durations 3, 5, 10 and 15 minutes that
     * snoozeButtonTogglesSnoozeAndBarPartsPickDuration expects for BAR[0] to BAR[3].
     */
    static final float[][] BAR = {{.497f, .733f}, {.594f, .712f}, {.669f, .663f}, {.726f, .583f}};

    MainActivity activity;
    AlarmView1 dial;
    SQLiteDatabase db;
    /**
     * alarm_size in pixels; touch() multiplies the fractions above by it.
     */
    float size;
    /**
     * The _id of the alarm that was focused when setUp ran; every query helper filters on it.
     */
    int id;

    @Before
    public void setUp() throws Exception {
        // The app's singletons keep the first test's Context and DB; the app has no reset.
        for (Class<?> c : new Class<?>[] {AlarmModel.class, AlarmDatabaseHelper.class, MelodyPlayer.class}) {
            // Nulling each static instance makes the next getInstance call build a fresh object on
            // this test's activity.
            Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
        // AsyncTasks now run synchronously on the calling thread, so their work is done before the
        // call that started them returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Every data source gets a 100 ms length and no preparation delay, so the app can play any
        // sound without each file being registered.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        dial = activity.findViewById(R.id.alarm_central);
        size = activity.getResources().getDimension(R.dimen.alarm_size);
        db = AlarmDatabaseHelper.getInstance(activity).getWritableDatabase();
        // longForQuery reads the first column of the first row and throws if no alarm is focused.
        id = (int) DatabaseUtils.longForQuery(db, "SELECT _id FROM alarms WHERE focused = 1", null);
    }

    /**
     * Returns the named columns as ints in the order given, e.g. alarm("hour, minute") gives
     * {hour, minute}; the column text goes straight into the SQL.
     */
    int[] alarm(String columns) {
        try (Cursor c = db.rawQuery("SELECT " + columns + " FROM alarms WHERE _id = ?", new String[] {"" + id})) {
            c.moveToFirst();
            int[] r = new int[c.getColumnCount()];
            for (int i = 0; i < r.length; i++) r[i] = c.getInt(i);
            return r;
        }
    }

    /**
     * A sorted set, so comparisons ignore row order and duplicate day rows.
     */
    TreeSet<Integer> days() {
        TreeSet<Integer> s = new TreeSet<>();
        try (Cursor c = db.rawQuery("SELECT day FROM alarm_days WHERE alarm_id = ?", new String[] {"" + id})) {
            while (c.moveToNext()) s.add(c.getInt(0));
        }
        return s;
    }

    void touch(int action, double fx, double fy) {
        // Fractions become pixels from the dial's corner; (.5, .5) is the centre.
        MotionEvent e = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, (float) fx * size, (float) fy * size, 0);
        dial.dispatchTouchEvent(e);
        e.recycle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    void tap(float[] p) {
        touch(MotionEvent.ACTION_DOWN, p[0], p[1]);
        touch(MotionEvent.ACTION_UP, p[0], p[1]);
    }

    /** Drags along the ring's band in 5-degree steps; degrees run counter-clockwise from 3 o'clock. */
    void drag(int from, int to) {
        // The loop stops only when a reaches to + step, so from and to must differ by a multiple
        // of 5. For example, drag(30, -15) sends moves at 30, 25, … and -15.
        int step = to > from ? 5 : -5;
        onRing(MotionEvent.ACTION_DOWN, from);
        for (int a = from; a != to + step; a += step) onRing(MotionEvent.ACTION_MOVE, a);
        onRing(MotionEvent.ACTION_UP, to);
    }

    void onRing(int action, int degrees) {
        double r = Math.toRadians(degrees);
        // The point sits at radius .38 of the dial around its centre. Y is subtracted because
        // screen y grows downward, so 90 degrees lands at (.5, .12), straight above the centre.
        touch(action, .5 + .38 * Math.cos(r), .5 - .38 * Math.sin(r));
    }

    List<ShadowAlarmManager.ScheduledAlarm> scheduled() {
        return shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
    }

    /**
     * c must be the class that declares the field, which can be a superclass of o's runtime class.
     */
    static Object field(Object o, Class<?> c, String name) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    static List<String> texts(Canvas c) {
        // The shadow records each drawText call, and the texts come back in draw order.
        ShadowCanvas s = (ShadowCanvas) org.robolectric.shadow.api.Shadow.extract(c);
        List<String> t = new ArrayList<>();
        for (int i = 0; i < s.getTextHistoryCount(); i++) t.add(s.getDrawnTextEvent(i).text);
        return t;
    }

    @Test
    public void dialShowsCurrentAlarmTimeWeekdaysAndSnooze() throws Exception {
        int[] a = alarm("hour, minute, snooze_duration");
        Canvas c = new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888));
        ((RingDrawable) field(dial.getRingView(), RingView.class, "ringDrawable")).getTimeDrawable().draw(c);
        // Hour and minute are drawn as separate two-digit texts; 7:05 gives "07" and "05".
        assertTrue(texts(c).toString(), texts(c).containsAll(List.of(String.format("%02d", a[0]), String.format("%02d", a[1]))));
        Set<Integer> days = days();
        for (WeekdayButton b : dial.getWeekdaysView().getDaysButtons()) {
            // Each weekday button is active exactly when its day has a row in alarm_days.
            assertEquals(days.contains(b.getEntity().getDayOfWeek()), b.getCurrentState() instanceof WeekdayActiveState);
        }
        // The focused alarm starts with a 5-minute snooze, so bar5's first arc is opaque and
        // bar3's is hidden.
        assertEquals(5, a[2]);
        assertSame(SnoozeActiveState.getInstance(), dial.getSnoozeView().getSnoozeButton().getState());
        assertEquals(255, dial.getSnoozeView().getSnoozeBar().getBar5().getLine1().getAlpha());
        assertEquals(0, dial.getSnoozeView().getSnoozeBar().getBar3().getLine1().getAlpha());
    }

    @Test
    public void dragOnRingSetsAlarmTimeAndReschedules() {
        // Deactivating the other alarms leaves this alarm as the only scheduled one, so get(0) is
        // it.
        db.execSQL("UPDATE alarms SET active = 0 WHERE focused = 0");
        int[] a = alarm("hour, minute");
        // 45 degrees clockwise, across the 3 o'clock line: 30 degrees per hour, so 90 minutes on.
        drag(30, -15);
        // Example: 07:00 gives t = 510, which is 08:30.
        int t = a[0] * 60 + a[1] + 90;
        assertArrayEquals(new int[] {t / 60, t % 60}, alarm("hour, minute"));
        assertEquals(AlarmCoreTest.next(t / 60, t % 60, days().toArray(new Integer[0])), scheduled().get(0).triggerAtTime);
    }

    @Test
    public void dragBackPastMidnightWrapsTheDay() {
        int[] a = alarm("hour, minute");
        // 240 degrees counter-clockwise at 30 degrees an hour moves the time 8 hours back.
        drag(200, 440);
        // Adding a day before the modulo keeps t non-negative: 03:00 gives 180 − 480 + 1440 =
        // 1140, which is 19:00.
        int t = (a[0] * 60 + a[1] - 8 * 60 + 24 * 60) % (24 * 60);
        assertArrayEquals(new int[] {t / 60, t % 60}, alarm("hour, minute"));
    }

    @Test
    public void centreButtonTurnsAlarmOffAndOn() {
        db.execSQL("UPDATE alarms SET active = 0 WHERE focused = 0");
        int[] a = alarm("hour, minute");
        float[] centre = {.5f, .5f};
        tap(centre);
        assertEquals(0, alarm("active")[0]);
        // Turning the alarm off must also cancel its scheduled alarm.
        assertTrue(scheduled().isEmpty());
        tap(centre);
        assertEquals(1, alarm("active")[0]);
        assertEquals(AlarmCoreTest.next(a[0], a[1], days().toArray(new Integer[0])), scheduled().get(0).triggerAtTime);
    }

    @Test
    public void dayLabelTapAddsOrRemovesThatWeekday() {
        TreeSet<Integer> before = days();
        TreeSet<Integer> flipped = new TreeSet<>();
        // flipped holds the weekdays 1 to 7 that are not set, so one tap on every label inverts
        // the set, and a second pass restores it.
        for (int d = 1; d <= 7; d++) if (!before.contains(d)) flipped.add(d);
        for (float[] p : DAYS) tap(p);
        assertEquals(flipped, days());
        for (float[] p : DAYS) tap(p);
        assertEquals(before, days());
    }

    @Test
    public void snoozeButtonTogglesSnoozeAndBarPartsPickDuration() {
        float[] button = {.358f, .706f};
        tap(button);
        // Turning snooze off stores -1 and keeps the old duration in prev_snooze_duration, which
        // the second tap restores.
        assertArrayEquals(new int[] {-1, 5}, alarm("snooze_duration, prev_snooze_duration"));
        tap(button);
        assertEquals(5, alarm("snooze_duration")[0]);
        int[] minutes = {3, 5, 10, 15};
        SnoozeBarManager bars = dial.getSnoozeView().getSnoozeBar();
        SnoozeArc[] lastArcs = {bars.getBar3().getLine1(), bars.getBar5().getLine2(), bars.getBar10().getLine3(), bars.getBar15().getLine4()};
        for (int i = 0; i < 4; i++) {
            tap(BAR[i]);
            assertEquals(minutes[i], alarm("snooze_duration")[0]);
            assertEquals(255, lastArcs[i].getAlpha());
        }
    }

    @Test
    public void tappingTileFlashesIt() throws Exception {
        ViewGroup list = activity.findViewById(R.id.alarmic_layout);
        AlarmicView tile = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            AlarmicView v = list.getChildAt(i).findViewById(R.id.alarmic);
            // Matches by identity with the model's current alarm; if no tile matches, tile stays
            // null and performClick below throws.
            if (v != null && v.getEntity() == AlarmModel.getInstance(activity).getCurrentAlarm()) tile = v;
        }
        List<MediaPlayer> sounds = new ArrayList<>();
        // Collects every MediaPlayer created, so one click must produce exactly one sound.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> sounds.add(player));
        tile.performClick();
        assertEquals(1, sounds.size());
        StatusLineDrawable line = null;
        // Casts every child animation to ObjectAnimator and keeps the one that targets the status
        // line.
        for (Animator an : tile.getOnClickScenario().getChildAnimations()) {
            if (((ObjectAnimator) an).getTarget() instanceof StatusLineDrawable) line = (StatusLineDrawable) ((ObjectAnimator) an).getTarget();
        }
        int deepest = 255;
        // The scenario is stepped one looper task at a time, and the lowest alpha the line's
        // colour reaches is kept.
        while (tile.getOnClickScenario().isRunning()) {
            shadowOf(Looper.getMainLooper()).runOneTask();
            deepest = Math.min(deepest, Color.alpha((Integer) field(line, StatusLineDrawable.class, "color")));
        }
        // The line flashes from the background colour to the text colour (same hue, lower alpha) and back.
        assertEquals(Color.alpha(tile.getEntity().getTextColor()), deepest, 8);
        // After the flash the line is back on the tile's background colour.
        assertEquals(tile.getEntity().getBackgroundColor(), field(line, StatusLineDrawable.class, "color"));
        // A second tap flashes once more, without replaying the first tap's flash with it.
        int steps = tile.getOnClickScenario().getChildAnimations().size();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        tile.performClick();
        // An unchanged count of child animations shows the second click did not stack a new flash
        // on top of the old one.
        assertEquals(steps, tile.getOnClickScenario().getChildAnimations().size());
    }

    @Test
    public void ringScreenClockShowsTimeAndArrowsPulse() throws Exception {
        Alarm alarm = AlarmModel.getInstance(activity).getCurrentAlarm();
        Intent intent = new Intent(activity, AlarmActivity.class).putExtra("intent.extra.alarm", alarm);
        // The clock text is taken before and after drawing, so a minute that turns over in between
        // still passes.
        String before = clock();
        // Robolectric plays an INFINITE animator twice, and a visible() would idle through it, so the pulse is sampled before.
        AlarmActivity ring = Robolectric.buildActivity(AlarmActivity.class, intent).create().start().postCreate(null).resume().get();
        Canvas c = new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888));
        ring.findViewById(R.id.clock).draw(c);
        assertTrue(texts(c).toString(), texts(c).contains(before) || texts(c).contains(clock()));
        ArrowOffView first = ring.findViewById(R.id.arrowview11);
        ArrowOffView third = ring.findViewById(R.id.arrowview13);
        List<Integer> a1 = new ArrayList<>(), a3 = new ArrayList<>();
        // Eighty looper tasks are sampled, and after each one the alpha of the first and third
        // arrows is recorded.
        for (int frame = 0; frame < 80; frame++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
            a1.add(alpha(first));
            a3.add(alpha(third));
        }
        int peak = a1.indexOf(Collections.max(a1));
        // At the first arrow's brightest frame the third arrow is still dimmer, and the first has
        // faded below 60 by the last frame, so the arrows pulse out of step.
        assertTrue(a1.toString(), a1.get(peak) > 240 && a3.get(peak) < 200 && a1.get(a1.size() - 1) < 60);
    }

    @Test
    public void closingTheRingScreenStopsTheArrowPulse() throws Exception {
        // Frames come one at a time, as on a phone, so the pulse still runs when the screen closes.
        ShadowChoreographer.setPaused(true);
        Intent intent = new Intent(activity, AlarmActivity.class).putExtra("intent.extra.alarm", AlarmModel.getInstance(activity).getCurrentAlarm());
        ActivityController<AlarmActivity> ring = Robolectric.buildActivity(AlarmActivity.class, intent).setup();
        ArrowOffView first = ring.get().findViewById(R.id.arrowview11);
        // 300 ms lets the pulse start before the activity is torn down.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        ring.pause().stop().destroy();
        Set<Integer> alphas = new TreeSet<>();
        for (int frame = 0; frame < 10; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            alphas.add(alpha(first));
        }
        // After destroy, ten samples over 500 ms must all show the same alpha.
        assertEquals(alphas.toString(), 1, alphas.size());
    }

    static int alpha(ArrowOffView arrow) throws Exception {
        // The alpha of the arrow drawable's private stroke paint.
        return ((Paint) field(arrow.getArrowOffDrawable(), ArrowOffDrawable.class, "strokePaint")).getAlpha();
    }

    String clock() {
        Calendar now = Calendar.getInstance();
        int h = now.get(Calendar.HOUR_OF_DAY);
        // In 12-hour mode 0 and 12 both show as 12 and 13 shows as 1; the hour is not padded but
        // the minute is, as in 9:05.
        if (!DateFormat.is24HourFormat(activity)) h = h % 12 == 0 ? 12 : h % 12;
        return h + ":" + String.format("%02d", now.get(Calendar.MINUTE));
    }
}
