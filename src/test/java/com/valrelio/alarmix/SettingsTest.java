/*
 * Robolectric tests for MainActivity's settings panel and alarm tiles: choosing and previewing
 * melodies, the sound, gentle-increase and vibration toggles, the volume bar, colour swatches,
 * deleting and adding alarms, and the free-version limits. Results are read back from the app's
 * SQLite database, from the tile views and from MelodyPlayer. Before each test the app's
 * singletons are cleared, AsyncTasks run inline, and every media source is recorded and given a
 * 60-second length. The starting data has three alarms, yellow, blue and green in that order, with
 * yellow current; the tile row holds them followed by a plus tile at index 3.
 */
package com.valrelio.alarmix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.valrelio.alarmix.business.alarm.AlarmModel;
import com.valrelio.alarmix.controllers.MainActivity;
import com.valrelio.alarmix.core.AlarmColors;
import com.valrelio.alarmix.core.MelodyCatalog;
import com.valrelio.alarmix.core.MelodyPlayer;
import com.valrelio.alarmix.database.AlarmDatabaseHelper;
import com.valrelio.alarmix.helpers.LicenseHelper;
import com.valrelio.alarmix.view.controls.alarmic.AlarmicView;
import com.valrelio.alarmix.view.controls.main.AlarmView1;
import com.valrelio.alarmix.view.controls.main.ring.drawable.RingDrawable;
import com.valrelio.alarmix.view.controls.main.weekdays.WeekdayButton;
import com.valrelio.alarmix.view.settings.color.ColorView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.LockSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Media sources in the order players asked for them; the last entry is the most recent
     * preview.
     */
    private final List<DataSource> played = new ArrayList<>();
    private MainActivity a;

    @Before
    public void setUp() {
        // These singletons keep the last test's Context, database and melody flags; the app cannot reset them.
        for (Class<?> c : new Class<?>[] {AlarmDatabaseHelper.class, AlarmModel.class, MelodyPlayer.class, MelodyCatalog.class}) {
            ReflectionHelpers.setStaticField(c, "instance", null);
        }
        // Running AsyncTasks on the calling thread makes loads finish within the step that starts
        // them.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Every source reports a 60000 ms length. The ended-preview test relies on this by idling
        // for 61 s.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> {
            played.add(ds);
            return new ShadowMediaPlayer.MediaInfo(60000, 0);
        });
    }

    private void launch() {
        a = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
    }

    /**
     * Moving the first-run time 46 days back and relaunching shows the trial-over notice. Later
     * and then OK put the app in the free version, which the assert confirms.
     */
    private void launchFree() {
        launch();
        LicenseHelper l = LicenseHelper.getInstance();
        l.setFirstRunTime(l.getFirstRunTime() - TimeUnit.DAYS.toMillis(46));
        launch();
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL));
        assertFalse(LicenseHelper.getInstance().isPremium());
    }

    /**
     * Ten rounds of 100 ms of looper time, each followed by a real 80 ms sleep: about 1 s
     * simulated and 0.8 s real. The sleeps let work on other threads post back to the main looper
     * before the next idle.
     */
    private void settle() {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            LockSupport.parkNanos(80_000_000);
        }
    }

    private void click(View v) {
        v.performClick();
        settle();
    }

    private void click(int id) {
        click(a.findViewById(id));
    }

    /**
     * Returns the first column of the first row as a string, so counts and flags compare as text
     * such as "3" or "0.5".
     */
    private String db(String sql) {
        return DatabaseUtils.stringForQuery(AlarmDatabaseHelper.getInstance(a).getReadableDatabase(), sql, null);
    }

    /**
     * Melody at catalog index i. Index 0 is the one the free version keeps.
     */
    private String uri(int i) {
        return MelodyCatalog.getInstance().getMelodies().get(i).uri.toString();
    }

    private ListView openMelodies() {
        click(R.id.melody_button);
        return a.findViewById(R.id.melody_list);
    }

    /**
     * Clicks the list item at position i, passing its child view and i as the id.
     */
    private void pickMelody(ListView list, int i) {
        list.performItemClick(list.getChildAt(i), i, i);
        settle();
    }

    private LinearLayout tiles() {
        return a.findViewById(R.id.alarmic_layout);
    }

    private AlarmicView tile(int i) {
        return tiles().getChildAt(i).findViewById(R.id.alarmic);
    }

    /**
     * The purchase dialog reuses the evaluation-ended message. It must be a new dialog and still
     * showing.
     */
    private void assertPurchaseDialog(AlertDialog before) {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(before, d);
        assertTrue(d.isShowing());
        assertEquals(a.getString(R.string.EVALUATION_ENDED), shadowOf(d).getMessage());
    }

    @Test
    public void pickingAMelodySavesItAsTheCurrentAlarmsMelody() {
        launch();
        pickMelody(openMelodies(), 3);
        // focused=1 marks the current alarm's row.
        assertEquals(uri(3), db("SELECT melody FROM alarms WHERE focused=1"));
    }

    @Test
    public void freeVersionSavesOnlyTheFreeMelodyAndOffersPurchaseForOthers() {
        launchFree();
        ListView list = openMelodies();
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        // In the free version a paid melody opens the purchase dialog and leaves melody 0 saved,
        // while the free melody still plays as a preview.
        pickMelody(list, 3);
        assertPurchaseDialog(before);
        assertEquals(uri(0), db("SELECT melody FROM alarms WHERE focused=1"));
        pickMelody(list, 0);
        assertTrue(MelodyPlayer.getInstance(a).isPlaying());
    }

    @Test
    public void playButtonPreviewsAndStopsTheMelody() {
        launch();
        View play = openMelodies().getChildAt(2).findViewById(R.id.play_button);
        click(play);
        assertTrue(MelodyPlayer.getInstance(a).isPlaying());
        // Comparing the last recorded source proves the preview loaded melody 2.
        assertEquals(DataSource.toDataSource(a, Uri.parse(uri(2))), played.get(played.size() - 1));
        click(play);
        assertFalse(MelodyPlayer.getInstance(a).isPlaying());
    }

    @Test
    public void playingAgainAfterThePreviewEndedFreesTheEndedPlayer() {
        launch();
        View play = openMelodies().getChildAt(2).findViewById(R.id.play_button);
        click(play);
        // Keeps the first player. Idling 61 s lets its 60 s preview finish; pressing play again
        // must release that player, so its shadow ends in END.
        MediaPlayer ended = ReflectionHelpers.getField(MelodyPlayer.getInstance(a), "player");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertFalse(MelodyPlayer.getInstance(a).isPlaying());
        click(play);
        assertTrue(MelodyPlayer.getInstance(a).isPlaying());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(ended).getState());
    }

    @Test
    public void openingTheMelodyTabSelectsTheCurrentMelody() {
        launch();
        // The pick is saved, so after a relaunch opening the tab must select position 5 again.
        pickMelody(openMelodies(), 5);
        launch();
        assertEquals(5, openMelodies().getSelectedItemPosition());
    }

    @Test
    public void soundGentleIncreaseAndVibrationTogglesEachSaveTheirOwnColumn() {
        launch();
        click(R.id.general_button);
        // Joins the three 0/1 columns in the order sound, gentle increase, vibration. From all on,
        // the taps give 011, 010 and then 000, so each tap changes only its own digit, and the
        // relaunch in between shows the saved states.
        String cols = "SELECT sound||gentle_increase||vibro FROM settings";
        click(R.id.sound_toggle);
        assertEquals("011", db(cols));
        click(R.id.vibro_toggle);
        assertEquals("010", db(cols));
        launch();
        assertFalse(((CompoundButton) a.findViewById(R.id.sound_toggle)).isChecked());
        assertTrue(((CompoundButton) a.findViewById(R.id.sound_increase_toggle)).isChecked());
        assertFalse(((CompoundButton) a.findViewById(R.id.vibro_toggle)).isChecked());
        click(R.id.sound_increase_toggle);
        assertEquals("000", db(cols));
    }

    @Test
    public void volumeBarSavesTheVolume() {
        launch();
        click(R.id.general_button);
        View bar = a.findViewById(R.id.volume_bar);
        // Touch x is a fraction of volume_width. A drag from 0.2 to 0.5 of it previews the melody
        // while moving, and releasing saves 0.5 and stops the preview.
        float w = a.getResources().getDimension(R.dimen.volume_width);
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, w * 0.2f, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, w * 0.5f, 5, 0));
        assertTrue(MelodyPlayer.getInstance(a).isPlaying());
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, w * 0.5f, 5, 0));
        settle();
        assertEquals("0.5", db("SELECT volume FROM settings"));
        assertFalse(MelodyPlayer.getInstance(a).isPlaying());
    }

    @Test
    public void cancelledVolumeDragStopsThePreviewAndGivesBackTheDeviceVolume() {
        launch();
        click(R.id.general_button);
        AudioManager audio = a.getSystemService(AudioManager.class);
        // The music stream is set to 3 first. After a cancelled drag the preview must have stopped
        // and the stream must read 3 again.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
        View bar = a.findViewById(R.id.volume_bar);
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_CANCEL}) {
            bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 20, 5, 0));
        }
        assertFalse(MelodyPlayer.getInstance(a).isPlaying());
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void colourSwatchRenamesAndRecoloursTheCurrentAlarm() {
        launch();
        click(R.id.general_button);
        // The red swatch renames the current alarm to red in the database and on its tile, and
        // sets the tile to the palette colour at index 4.
        click(R.id.red_color);
        assertEquals("red", db("SELECT name FROM alarms WHERE focused=1"));
        assertEquals("red", tile(0).getEntity().getName());
        assertEquals(AlarmColors.getInstance().getColor(4), tile(0).getEntity().getBackgroundColor());
        RingDrawable ring = ReflectionHelpers.getField(((AlarmView1) a.findViewById(R.id.alarm_central)).getRingView(), "ringDrawable");
        // The ring's time text is drawn onto a bitmap canvas, and the paint of the first text draw
        // must carry that same colour.
        Canvas canvas = new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888));
        ring.getTimeDrawable().draw(canvas);
        assertEquals(AlarmColors.getInstance().getColor(4), ((ShadowCanvas) Shadow.extract(canvas)).getDrawnTextEvent(0).paint.getColor());
    }

    @Test
    public void eachColourTapRunsOnlyItsOwnBorderAnimation() {
        launch();
        click(R.id.general_button);
        click(R.id.red_color);
        click(R.id.red_color);
        // Two taps must leave two child animations in the swatch's scenario, one per tap.
        assertEquals(2, ((ColorView) a.findViewById(R.id.red_color)).getSelectColorScenario().getChildAnimations().size());
    }

    @Test
    public void deleteAsksYesNoAndYesRemovesTheOnlyActiveAlarmAndItsTile() {
        launch();
        // Only yellow stays active, so after deleting it AlarmManager must have nothing scheduled.
        AlarmDatabaseHelper.getInstance(a).getWritableDatabase().execSQL("UPDATE alarms SET active = 0 WHERE name <> 'yellow'");
        click(R.id.general_button);
        View yes = a.findViewById(R.id.yes_button);
        click(R.id.delete_alarm_button);
        // The delete button shows the yes and no buttons at full alpha before anything is removed.
        assertEquals(1f, yes.getAlpha(), 0.01);
        assertEquals(1f, a.findViewById(R.id.no_button).getAlpha(), 0.01);
        assertEquals("3", db("SELECT count(*) FROM alarms"));
        click(yes);
        assertEquals("2", db("SELECT count(*) FROM alarms"));
        assertEquals("0", db("SELECT count(*) FROM alarms WHERE name='yellow'"));
        assertEquals("blue", db("SELECT group_concat(name) FROM alarms WHERE focused=1"));
        // Three children are the two remaining alarms plus the plus tile; blue moves to the front
        // and becomes current.
        assertEquals(3, tiles().getChildCount());
        assertEquals("blue", tile(0).getEntity().getName());
        assertTrue(shadowOf(a.getSystemService(AlarmManager.class)).getScheduledAlarms().isEmpty());
    }

    @Test
    public void anyOtherControlDismissesTheDeleteQuestion() {
        launch();
        click(R.id.general_button);
        View yes = a.findViewById(R.id.yes_button);
        // Each of these controls must hide the question: yes stops being clickable and fades to 0,
        // and the first tile returns to full alpha. No alarm is deleted on the way.
        for (int id : new int[] {R.id.no_button, R.id.sound_text, R.id.sound_increase_text, R.id.vibro_text,
                R.id.volume_text, R.id.color_text, R.id.general, R.id.sound_toggle}) {
            click(R.id.delete_alarm_button);
            assertTrue(yes.isClickable());
            click(id);
            assertFalse(yes.isClickable());
            assertEquals(0f, yes.getAlpha(), 0.01);
            assertEquals(1f, tiles().getChildAt(0).getAlpha(), 0.01);
        }
        assertEquals("3", db("SELECT count(*) FROM alarms"));
    }

    @Test
    public void tappingATileMakesItTheCurrentAlarm() {
        launch();
        int threads = Thread.activeCount();
        click(tile(1));
        // The page loads have run and their executors' threads have ended.
        assertEquals(threads, Thread.activeCount());
        assertEquals("blue", db("SELECT group_concat(name) FROM alarms WHERE focused=1"));
        List<Integer> days = new ArrayList<>();
        for (WeekdayButton b : ((AlarmView1) a.findViewById(R.id.alarm_central)).getWeekdaysView().getDaysButtons()) {
            // Collects the days whose buttons are in their active state; blue must be active on
            // days 1 and 7 only.
            if (b.getCurrentState() == b.getActiveState()) days.add(b.getEntity().getDayOfWeek());
        }
        assertEquals(List.of(1, 7), days.stream().sorted().toList());
        pickMelody(openMelodies(), 4);
        assertEquals(uri(4), db("SELECT melody FROM alarms WHERE name='blue'"));
        // Yellow keeps melody 0, so the pick changed only the current alarm.
        assertEquals(uri(0), db("SELECT melody FROM alarms WHERE name='yellow'"));
    }

    @Test
    public void plusAddsAnAlarmInTheNextColour() {
        launch();
        View plus = tiles().getChildAt(3).findViewById(R.id.alarmic_new);
        // After these taps there are four alarms and five tiles, and the new alarm, orange, sits
        // at index 3 and is current.
        plus.performClick();
        click(plus);
        assertEquals("4", db("SELECT count(*) FROM alarms"));
        assertEquals("orange", db("SELECT group_concat(name) FROM alarms WHERE focused=1"));
        assertEquals(5, tiles().getChildCount());
        assertEquals("orange", tile(3).getEntity().getName());
    }

    @Test
    public void freeVersionPlusOpensThePurchaseDialogAndDeleteIsOff() {
        launchFree();
        // The free version disables delete, and the plus tile opens the purchase dialog without
        // adding an alarm.
        assertFalse(a.findViewById(R.id.delete_alarm_button).isEnabled());
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        click(tiles().getChildAt(3).findViewById(R.id.alarmic_new));
        assertPurchaseDialog(before);
        assertEquals("3", db("SELECT count(*) FROM alarms"));
    }

    @Test
    public void longPressOnATileAsksAndDeletesIt() {
        launch();
        // A long press is handled and asks for confirmation. Yes deletes yellow, the others are
        // renumbered to positions 0 and 1, and blue becomes current.
        assertTrue(tile(0).performLongClick());
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure?", shadowOf(d).getMessage());
        click(d.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("blue0,green1", db("SELECT group_concat(name||position) FROM alarms"));
        assertEquals("blue", db("SELECT group_concat(name) FROM alarms WHERE focused=1"));
        assertEquals(3, tiles().getChildCount());
    }

    @Test
    public void longPressOnAnotherTileLeavesOnlyItsNeighbourCurrent() {
        launch();
        // Deleting blue makes green, the alarm after it, current, and moves green to position 1.
        assertTrue(tile(1).performLongClick());
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("yellow0,green1", db("SELECT group_concat(name||position) FROM alarms"));
        assertEquals("green", db("SELECT group_concat(name) FROM alarms WHERE focused=1"));
    }

    @Test
    public void theLastAlarmCannotBeDeleted() {
        launch();
        click(R.id.general_button);
        // Deleting the current alarm twice leaves only green. Delete is then disabled, and a long
        // press opens no dialog.
        for (int i = 0; i < 2; i++) {
            click(R.id.delete_alarm_button);
            click(R.id.yes_button);
        }
        assertEquals("green", db("SELECT group_concat(name) FROM alarms"));
        assertFalse(a.findViewById(R.id.delete_alarm_button).isEnabled());
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        tile(0).performLongClick();
        assertSame(before, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void closingTheSettingsScrollsToTheCurrentTile() {
        launch();
        // Adds a fourth alarm and makes the first tile current. Opening the settings must leave
        // the tile list scrolled away from the start, and closing them must scroll it back to 0.
        click(tiles().getChildAt(3).findViewById(R.id.alarmic_new));
        click(tile(0));
        openMelodies();
        View list = a.findViewById(R.id.alarmiclist);
        assertTrue(list.getScrollX() > 0);
        click(R.id.fade_imageview);
        // Robolectric draws no frames, so the smooth scroll is stepped here as a frame would.
        list.computeScroll();
        assertEquals(0, list.getScrollX());
    }
}
