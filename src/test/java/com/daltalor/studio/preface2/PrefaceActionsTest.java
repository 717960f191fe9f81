/*
 * Tests the start screen's actions, mostly depending on Paintor.totalUseTime. That static field is
 * set before building the activity to simulate an experienced user, and it is reset after each
 * test so later tests see a new user. The tests cover the rate dialog, a manifest with no market
 * name, the back-key quit dialogs, the more-games button and the ads grid. Helpers press a dialog
 * button and idle the main looper, so dismissal and any started intent happen before the
 * assertions.
 */
package com.daltalor.studio.preface2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.daltalor.promo.AppCatalog;
import com.daltalor.promo.InterstitialDialog;
import com.daltalor.studio.paintorcore.Ids;
import com.daltalor.studio.paintorcore.Strings;
import com.daltalor.studio.paintorcore.paintor.Paintor;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PrefaceActionsTest {
    /**
     * 16 × 60 × 1000 = 960,000 ms, one minute past the fifteen minutes the test names refer to.
     */
    private static final long SIXTEEN_MINUTES = 16 * 60 * 1000L;

    @After
    public void resetUseTime() {
        // The field is static, so without this reset a value of sixteen minutes would carry into
        // tests that expect a new user.
        Paintor.totalUseTime = 0;
    }

    private PrefaceActivity start() {
        return Robolectric.buildActivity(PrefaceActivity.class).setup().get();
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static AlertDialog press(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    private static void back(PrefaceActivity a) {
        // Only a key-down event is sent; the tests rely on that alone to bring up the quit dialog.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    private static String latestMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void rateCancelChangesNothing_rateOpensOwnMarketPageAndHidesIconForGood() {
        Paintor.totalUseTime = SIXTEEN_MINUTES;
        PrefaceActivity a = start();
        a.findViewById(Ids.preface_button_rate).performClick();
        // In this dialog the positive button cancels: nothing is started, and a fresh activity
        // still shows the rate icon.
        press(AlertDialog.BUTTON_POSITIVE);
        assertNull(nextStarted());

        a = start();
        View rate = a.findViewById(Ids.preface_button_rate);
        assertEquals(View.VISIBLE, rate.getVisibility());
        rate.performClick();
        // The neutral button rates: it opens the app's own market details page with a referrer,
        // and a third activity no longer shows the icon.
        press(AlertDialog.BUTTON_NEUTRAL);
        Intent market = nextStarted();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertTrue(market.getDataString(), market.getDataString()
                .startsWith("market://details?id=" + a.getPackageName() + "&referrer="));

        assertEquals(View.GONE, start().findViewById(Ids.preface_button_rate).getVisibility());
    }

    @Test
    public void startScreenOpensWhenTheManifestNamesNoMarket() {
        // Removes MARKET_NAME from the installed package's metadata before start; the activity
        // must still open and leave the full catalog off.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(
                RuntimeEnvironment.getApplication().getPackageName()).applicationInfo.metaData.remove("MARKET_NAME");
        start();
        assertFalse(AppCatalog.useFullCatalog);
    }

    @Test
    public void backUnderFifteenMinutesShowsQuitDialogAndYesFinishes() {
        PrefaceActivity a = start();
        // Keys other than back are not consumed, so onKeyDown returns false.
        assertFalse(a.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        back(a);
        assertEquals(a.getString(Strings.preface_quit_msg), latestMessage());
        assertFalse(a.isFinishing());
        press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(a.isFinishing());
    }

    @Test
    public void backPastFifteenMinutesAsksToRateOnceThenPlainQuitWithinTenMinutes() {
        // After the user declines the rate prompt, a second back in the same run shows the plain
        // quit message, and nothing finishes because no button was pressed.
        Paintor.totalUseTime = SIXTEEN_MINUTES;
        PrefaceActivity a = start();
        back(a);
        assertEquals(a.getString(Strings.preface_quit_rate_msg), latestMessage());
        press(AlertDialog.BUTTON_NEGATIVE);

        back(a);
        assertEquals(a.getString(Strings.preface_quit_msg), latestMessage());
        assertFalse(a.isFinishing());
    }

    @Test
    public void moreGamesOpensMarketSearch() {
        Paintor.totalUseTime = SIXTEEN_MINUTES;
        PrefaceActivity a = start();
        a.findViewById(Ids.preface_button_more_games).performClick();
        // The more-games button opens a market search URI for the publisher.
        assertEquals("market://search?q=pub:Doodle Joy Studio", nextStarted().getDataString());
    }

    @Test
    public void adsGridLeavesOutInstalledAppsAndTapOpensMarketPageWithReferrer() {
        AppCatalog catalog = new AppCatalog();
        // Installs the package for every extended ad id except 100, so exactly one advertised app
        // is left uninstalled and the grid must show only that one.
        for (int id : InterstitialDialog.extendedAdIds) {
            if (id == 100)
                continue;
            PackageInfo info = new PackageInfo();
            info.packageName = catalog.packageNameFor(id);
            // installPackage needs applicationInfo with the package name set.
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = info.packageName;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
        PrefaceActivity a = start();
        GridView grid = (GridView) a.findViewById(Ids.app_ads_grid);
        assertEquals(1, grid.getAdapter().getCount());
        ImageView icon = (ImageView) grid.getChildAt(0);
        assertEquals(com.daltalor.ads.R.drawable.app_kidsdoodle, shadowOf(icon.getDrawable()).getCreatedFromResId());
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        // The referrer's parameters are percent-encoded (%3D for '=' and %26 for '&') inside the
        // market URI.
        assertEquals("market://details?id=com.daltalor.studio.kidsdoojoy&referrer=utm_source%3Dpreface"
                + "%26utm_medium%3Dicon_ads%26utm_term%3Dcross%26utm_content%3DDJS%26utm_campaign%3Dhouse_ads",
                nextStarted().getDataString());
    }
}
