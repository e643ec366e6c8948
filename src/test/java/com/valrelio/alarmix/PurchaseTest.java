/*
 * Robolectric tests for the trial and purchase flow: the trial-over notice, the limited-version
 * notice, the purchase dialog that locked features open, and how billing answers set the premium
 * flag. Tests drive MainActivity through its dialogs and read the results from the LicenseHelper
 * singleton and the alarm model. The dialog helpers always act on the latest AlertDialog. press
 * idles the main looper after each click, so any follow-up dialog and work posted by the click
 * exist before the asserts. freeVersion chains trialOver, Later and OK to reach the free version
 * that several tests start from.
 */
package com.valrelio.alarmix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.valrelio.alarmix.business.alarm.AlarmModel;
import com.valrelio.alarmix.controllers.MainActivity;
import com.valrelio.alarmix.domain.Alarm;
import com.valrelio.alarmix.helpers.LicenseHelper;
import com.valrelio.alarmix.view.settings.MelodySettingsView;
import com.valrelio.billing.BillingHelper;
import com.valrelio.billing.BillingResult;
import com.valrelio.billing.Purchase;
import com.valrelio.billing.PurchaseFinishedHandler;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
    /**
     * Melody the alarm is expected to hold once the free version is accepted; it is compared as an
     * opaque URI.
     */
    private static final String FREE_MELODY = "android.resource://com.valrelio.alarmix/2130968577";

    private static MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Launches once, moves the first-run time one second back and launches again. The second
     * activity is the one returned, and it shows the trial-over notice.
     */
    private static MainActivity trialOver() {
        launch();
        LicenseHelper.getInstance().setFirstRunTime(System.currentTimeMillis() - 1000);
        return launch();
    }

    private static AlertDialog latest() {
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Clicks the given button on the latest dialog, then runs the main looper until it is idle.
     */
    private static void press(int button) {
        latest().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String message() {
        return shadowOf(latest()).getMessage().toString();
    }

    /**
     * Later on the trial-over notice opens the limited-version notice. Its neutral OK button then
     * settles the app in the free version.
     */
    private static MainActivity freeVersion() {
        MainActivity a = trialOver();
        press(DialogInterface.BUTTON_NEGATIVE);
        press(DialogInterface.BUTTON_NEUTRAL);
        return a;
    }

    @Test
    public void trialOverNoticeLaterThenOkTurnsToFreeVersionWithFreeMelody() {
        MainActivity a = trialOver();
        Alarm alarm = AlarmModel.getInstance(a).getAlarm(0);
        // Stores another melody on the first alarm, so the final check proves that accepting the
        // free version replaced it.
        alarm.setMelody("android.resource://com.valrelio.alarmix/2130968585");
        AlarmModel.getInstance(a).storeAlarm(alarm);
        assertEquals(a.getString(R.string.EVALUATION_ENDED), message());
        assertEquals("Later", latest().getButton(DialogInterface.BUTTON_NEGATIVE).getText());
        assertEquals("Buy", latest().getButton(DialogInterface.BUTTON_POSITIVE).getText());
        press(DialogInterface.BUTTON_NEGATIVE);
        // Later does not simply close the notice; it leads to the limited-version conditions.
        assertEquals(a.getString(R.string.LIMITED_VER_CONDITIONS), message());
        press(DialogInterface.BUTTON_NEUTRAL);
        assertFalse(LicenseHelper.getInstance().isPremium());
        assertEquals(FREE_MELODY, AlarmModel.getInstance(a).getAlarm(0).getMelody());
    }

    @Test
    public void backOnTheLimitedVersionNoticeEndsAsOk() {
        MainActivity a = trialOver();
        press(DialogInterface.BUTTON_NEGATIVE);
        AlertDialog limited = latest();
        // Back on the limited-version notice must end like OK: the dialog closes, premium stays
        // off and no buy dialog is flagged. The activity's next Back then finishes it, which shows
        // no dialog was left in between.
        limited.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(limited.isShowing());
        assertFalse(LicenseHelper.getInstance().isPremium());
        assertFalse(LicenseHelper.getInstance().isBuyDialogShowing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void lockedFeaturesOpenPurchaseDialogAndLaterOrBackReturnsToFreeVersion() {
        MainActivity a = freeVersion();
        ViewGroup tiles = a.findViewById(R.id.alarmic_layout);
        ListView melodies = ((MelodySettingsView) a.findViewById(R.id.melody_settings)).getListView();
        // Three locked actions: the new-alarm tile, the second alarm tile and the second melody in
        // the list.
        Runnable[] locked = {
            () -> a.findViewById(R.id.alarmic_new).performClick(),
            () -> tiles.getChildAt(1).findViewById(R.id.alarmic).performClick(),
            () -> melodies.performItemClick(null, 1, 1),
        };
        int tileCount = tiles.getChildCount();
        for (int i = 0; i < locked.length; i++) {
            // Taking the dialog before each action lets assertNotSame prove that the action opened
            // a new dialog.
            AlertDialog before = latest();
            locked[i].run();
            AlertDialog dialog = latest();
            assertNotSame(before, dialog);
            assertEquals(a.getString(R.string.EVALUATION_ENDED), message());
            assertTrue(LicenseHelper.getInstance().isBuyDialogShowing());
            // The second action is left with Back and the others with Later, so both ways out of
            // the purchase dialog are covered. Either way no alarm tile may be added.
            if (i == 1) {
                dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            } else {
                press(DialogInterface.BUTTON_NEGATIVE);
            }
            assertFalse(dialog.isShowing());
            assertFalse(LicenseHelper.getInstance().isBuyDialogShowing());
            assertFalse(LicenseHelper.getInstance().isPremium());
            assertEquals(tileCount, tiles.getChildCount());
        }
    }

    @Test
    public void buyEndsUnpaidInTheFreeVersionWithTheMainScreenBack() {
        MainActivity a = trialOver();
        // In this environment Buy ends with no purchase: premium stays off, the wait screen is
        // gone and the main view shows again.
        press(DialogInterface.BUTTON_POSITIVE);
        assertFalse(LicenseHelper.getInstance().isPremium());
        assertFalse(LicenseHelper.getInstance().isBuyDialogShowing());
        assertEquals(View.GONE, a.findViewById(R.id.screen_wait).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.main).getVisibility());
    }

    @Test
    public void purchaseAnswersEndAsThePurchaseHandlerSays() throws Exception {
        MainActivity a = trialOver();
        press(DialogInterface.BUTTON_POSITIVE);
        // The purchase handler is read from the activity's billingHelper field, so billing answers
        // can be fed straight to it.
        PurchaseFinishedHandler handler = ReflectionHelpers.getField(
                ReflectionHelpers.getField(a, "billingHelper"), "purchaseHandler");
        String id = LicenseHelper.getInstance().getInstallId();
        // Each row holds the billing result, the purchase, the expected message and the premium
        // flag expected afterwards. Premium goes true, false, true, false, so each answer sets the
        // flag itself rather than keeping the previous row's value. A payload equal to this
        // install's id upgrades; a payload from another install fails verification.
        Object[][] answers = {
            {new BillingResult(7, null), null, R.string.ITEM_ALREADY_OWNED, true},
            {new BillingResult(-1005, null), null, R.string.IABHELPER_UNKNOWN_ERROR, false},
            {new BillingResult(0, null), purchase(id), R.string.SUCCESSFULLY_UPGRADED, true},
            {new BillingResult(0, null), purchase("another-install"), R.string.PAYLOAD_VERIFICATION_FAIL, false},
        };
        for (Object[] answer : answers) {
            handler.onPurchaseFinished((BillingResult) answer[0], (Purchase) answer[1]);
            assertEquals(a.getString((Integer) answer[2]), message());
            press(DialogInterface.BUTTON_NEUTRAL);
            assertEquals(answer[3], LicenseHelper.getInstance().isPremium());
        }
    }

    /**
     * Builds an in-app purchase whose JSON names the unlimited SKU and carries the given developer
     * payload.
     */
    private static Purchase purchase(String payload) throws Exception {
        return new Purchase("inapp", "{\"productId\":\"" + BillingHelper.SKU_UNLIMITED
                + "\",\"developerPayload\":\"" + payload + "\"}", "signature");
    }

    @Test
    public void evaluationEndedNoticeShowsOnlyOnce() {
        // After the free version is chosen, a relaunch must show no new dialog, so the latest
        // dialog is still the one from before, and the new activity must not be swiping.
        freeVersion();
        AlertDialog shown = latest();
        MainActivity again = launch();
        assertSame(shown, latest());
        assertFalse(again.isSwiping());
    }
}
