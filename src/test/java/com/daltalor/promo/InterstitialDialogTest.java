/*
 * Checks the timed promotional dialog that the preface screen raises when it resumes. The test
 * installs one package through the shadow package manager and moves the dialog's static last-shown
 * time back by reflection. A resume that comes too soon must show nothing. A later one must show a
 * poster for an app that is not installed, and its close button must dismiss the poster without
 * starting any activity.
 */
package com.daltalor.promo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.widget.ImageView;

import com.daltalor.ads.R;
import com.daltalor.studio.preface2.PrefaceActivity;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class InterstitialDialogTest {

    /** The dialog reads the wall clock, so the test moves its last-shown time back instead. */
    private static void lastShownMinutesAgo(int minutes) throws Exception {
        // Reflection is used because the test writes the field directly, and setAccessible lifts
        // the access check on it.
        Field f = InterstitialDialog.class.getDeclaredField("lastShownTime");
        f.setAccessible(true);
        // setLong gets null as its target, which works only for a static field. The product is a
        // long, so 9 minutes sets the time 540000 ms before now.
        f.setLong(null, System.currentTimeMillis() - minutes * 60000L);
    }

    @Test
    public void posterShowsOnceIntervalPassedWithAppNotInstalledAndCloses() throws Exception {
        // the first poster slot (Kaleido Magic) is installed, so the next one (Kids Doodle) is offered
        PackageInfo info = new PackageInfo();
        info.packageName = "com.daltalor.studio.kaleidomagic";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        // Registering this package with the shadow package manager makes it count as installed, so
        // the offer moves past it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);

        lastShownMinutesAgo(9);
        ActivityController<PrefaceActivity> preface = Robolectric.buildActivity(PrefaceActivity.class).setup();
        assertNull(ShadowDialog.getLatestDialog());

        // Nine minutes must not be enough and eleven must be, so the required gap is more than 9
        // minutes and at most 11.
        lastShownMinutesAgo(11);
        // Pausing and resuming the same activity runs the resume path again, and the dialog check
        // happens there.
        preface.pause().resume();
        Dialog poster = ShadowDialog.getLatestDialog();
        assertTrue(poster.isShowing());
        ImageView image = (ImageView) poster.findViewById(R.id.interstitialDefaultImageView);
        assertEquals(R.drawable.kidsdoodle_poster, shadowOf(image.getDrawable()).getCreatedFromResId());

        poster.findViewById(R.id.defaultCloseButton).performClick();
        assertFalse(poster.isShowing());
        // With no started activity, closing the poster leads to no other screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
