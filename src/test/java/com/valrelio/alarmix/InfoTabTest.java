/*
 * Robolectric tests for MainActivity's info tab. Each test clicks one of the tab's rows and
 * inspects the Intent the activity tried to start, the toast it showed, or the state of the
 * settings layer and tooltip. Before every test a fresh activity is built and both the mobile and
 * Wi-Fi network entries are set to CONNECTED, so rows that need the network act unless a test sets
 * DISCONNECTED. Fake package-manager entries decide which outside apps appear installed, and that
 * choice picks between each row's app path and its web path.
 */
package com.valrelio.alarmix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.valrelio.alarmix.controllers.MainActivity;
import com.valrelio.alarmix.helpers.LicenseHelper;
import com.valrelio.alarmix.view.SlidingLayer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class InfoTabTest {
    /**
     * Expected store link; share texts and the rate row's web fallback are compared against it.
     */
    private static final String STORE_URL = "https://play.google.com/store/apps/details?id=com.valrelio.alarmix";
    private MainActivity a;

    @Before
    public void launch() {
        // setup() drives the activity through its launch lifecycle, so its views exist before any
        // click.
        a = Robolectric.buildActivity(MainActivity.class).setup().get();
        network(NetworkInfo.State.CONNECTED);
    }

    /**
     * Registers a NetworkInfo for both the mobile and Wi-Fi types with the given state, replacing
     * whatever each type had, so online rows see the network as up or down.
     */
    private void network(NetworkInfo.State state) {
        ConnectivityManager cm = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
        for (String name : new String[] {"MOBILE", "WIFI"}) {
            int type = name.equals("WIFI") ? ConnectivityManager.TYPE_WIFI : ConnectivityManager.TYPE_MOBILE;
            NetworkInfo info = ShadowNetworkInfo.newInstance(null, type, 0, true, state);
            // The factory call above takes no type name, so the name field is written by
            // reflection.
            ReflectionHelpers.setField(info, "mTypeName", name);
            shadowOf(cm).setNetworkInfo(type, info);
        }
    }

    /**
     * Returns null when the click started nothing. getNextStartedActivity also takes the intent
     * off the queue, so each click sees only the intent it started itself.
     */
    private Intent click(int id) {
        a.findViewById(id).performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * Fails the test unless the intent is a chooser, then returns the intent wrapped inside it.
     */
    private static Intent chosen(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /**
     * Makes the package manager resolve this exact intent to an activity in pkg, so the app under
     * test sees that package as able to handle it.
     */
    private void installActivity(String pkg, Intent intent) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = pkg;
        info.activityInfo.name = pkg + ".Share";
        shadowOf(a.getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    @Test
    public void rateOpensStorePageOrWebPageWhenNoStoreAppAnswers() {
        // With activity checking on, startActivity fails for any intent that nothing resolves.
        // Only the browser entry for the web link exists here, so the rate row must fall back to
        // the web page.
        shadowOf(a.getApplication()).checkActivities(true);
        installActivity("com.android.browser", new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_URL)));
        assertEquals(Uri.parse(STORE_URL), click(R.id.rate_text).getData());

        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.valrelio.alarmix"));
        // Once a handler for the market URI is registered, the rate icon opens that URI instead of
        // the web page.
        installActivity("com.android.vending", market);
        assertEquals(market.getData(), click(R.id.icon_rate).getData());
    }

    @Test
    public void facebookSharesThroughFacebookAppWhenInstalledElseToast() {
        // The Facebook package is not installed yet, so nothing starts and a not-installed toast
        // is shown.
        assertNull(click(R.id.fb_post));
        assertEquals(a.getString(R.string.fb_not_installed), ShadowToast.getTextOfLatestToast());

        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        // Installing the package is enough for the app branch. The share is then a SEND intent
        // pinned to that package, with the store link as its text.
        shadowOf(a.getPackageManager()).installPackage(facebook);
        Intent share = click(R.id.fb_text);
        assertEquals("com.facebook.katana", share.getPackage());
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(STORE_URL, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void facebookShareResultReachesItsCallbackAfterBuySetsUpBilling() {
        // After the earlier launch, moving the first-run time back and relaunching brings up the
        // trial-over notice; its positive button is Buy, which sets up billing.
        LicenseHelper.getInstance().setFirstRunTime(System.currentTimeMillis() - 1000);
        a = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the Buy click before the share is started.
        shadowOf(Looper.getMainLooper()).idle();
        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        shadowOf(a.getPackageManager()).installPackage(facebook);
        // Delivers RESULT_OK for the share intent to the activity. The log line checked below
        // shows the result was passed on to the billing helper's callback.
        shadowOf(a).receiveResult(click(R.id.fb_text), Activity.RESULT_OK, new Intent());
        assertTrue(ShadowLog.getLogsForTag("Alarmix").stream().anyMatch(l -> l.msg.contains("iuHelper Activity Success!")));
    }

    @Test
    public void facebookShareThatFailsSaysSo() {
        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        shadowOf(a.getPackageManager()).installPackage(facebook);
        // The package is installed, but nothing resolves the share intent, so starting it fails.
        // The test expects that failure to end in a toast rather than an exception.
        shadowOf(a.getApplication()).checkActivities(true);
        assertNull(click(R.id.fb_text));
        assertEquals(a.getString(R.string.cannot_open_fb), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void twitterSharesThroughTwitterAppElseWebIntent() {
        // No app handles a plain-text SEND yet, so the tweet row opens the web tweet page through
        // a chooser.
        Intent web = chosen(click(R.id.tweet_text));
        assertTrue(web.getDataString().startsWith("https://twitter.com/intent/tweet?text="));

        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
        // After a handler for text SEND is registered in the Twitter package, the icon starts an
        // explicit intent to it whose text ends with the app id.
        installActivity("com.twitter.android", send);
        Intent tweet = click(R.id.icon_tweet);
        assertEquals("com.twitter.android", tweet.getComponent().getPackageName());
        assertTrue(tweet.getStringExtra(Intent.EXTRA_TEXT).endsWith("com.valrelio.alarmix"));
    }

    @Test
    public void shareOpensChooserWithStoreLink() {
        // The share row wraps a SEND intent carrying the store link in a chooser titled with
        // share_alarmix.
        Intent chooser = click(R.id.share_text);
        assertEquals(a.getString(R.string.share_alarmix), chooser.getStringExtra(Intent.EXTRA_TITLE));
        assertEquals(STORE_URL, chosen(chooser).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void websiteRowOpensMakersSite() {
        // The website row also goes through a chooser, wrapping a VIEW intent for the maker's
        // site.
        Intent site = chosen(click(R.id.valrelio_text));
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals("http://appmaker.example", site.getDataString());
    }

    @Test
    public void everyOnlineRowShowsOfflineToastWithoutNetwork() {
        network(NetworkInfo.State.DISCONNECTED);
        // With both networks down, each of these five rows must start nothing. The toast count
        // equal to the row count means each row shows exactly one toast.
        int[] rows = {R.id.rate_text, R.id.fb_text, R.id.tweet_text, R.id.share_text, R.id.valrelio_text};
        for (int row : rows) {
            assertNull(click(row));
        }
        assertEquals(rows.length, ShadowToast.shownToastCount());
        assertEquals(a.getString(R.string.no_internet_connection), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void versionRowShowsAlarmixVersion() {
        TextView version = a.findViewById(R.id.alarmix_version);
        assertTrue(version.getText().toString().startsWith("Alarmix 1.0"));
    }

    @Test
    public void firstRunTipTapClosesTheSettingsAndBackThenLeaves() {
        // The first-run tooltip is showing at launch. Tapping it must leave the settings layer
        // closed.
        SlidingLayer layer = a.findViewById(R.id.settingsLayer);
        a.findViewById(R.id.tooltip_view).performClick();
        assertFalse(layer.isOpened());
        a.findViewById(R.id.info_button).performClick();
        assertTrue(layer.isOpened());
        // The first Back only closes the layer and keeps the same layer view; the second Back
        // finishes the activity.
        a.onBackPressed();
        assertFalse(layer.isOpened());
        assertSame(layer, a.findViewById(R.id.settingsLayer));
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void helpShowsTooltipAndTapDismissesIt() {
        // The tooltip is removed from the view tree when tapped, so findViewById returns null
        // until the help row adds it again.
        a.findViewById(R.id.tooltip_view).performClick();
        assertNull(a.findViewById(R.id.tooltip_view));
        a.findViewById(R.id.help_text).performClick();
        assertNotNull(a.findViewById(R.id.tooltip_view));
        a.findViewById(R.id.tooltip_view).performClick();
        assertNull(a.findViewById(R.id.tooltip_view));
    }
}
