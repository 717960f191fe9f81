package com.daltalor.promo;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.daltalor.ads.R;
import com.daltalor.studio.preface2.PrefaceActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class InterstitialDialogTest {

    private static Dialog showAfter(ActivityController<PrefaceActivity> preface, Duration wait) {
        shadowOf(Looper.getMainLooper()).idleFor(wait);
        preface.pause().resume();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void posterShowsWhenIntervalPassedWithAppNotInstalledAndCloses() {
        // the first poster slot (Kaleido Magic) is installed, so the next one is offered
        PackageInfo info = new PackageInfo();
        info.packageName = "com.daltalor.studio.kaleidomagic";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);

        ActivityController<PrefaceActivity> preface = Robolectric.buildActivity(PrefaceActivity.class).setup();
        assertNull(showAfter(preface, Duration.ofMinutes(1)));

        Dialog poster = showAfter(preface, Duration.ofMinutes(10));
        assertTrue(poster.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        poster.findViewById(R.id.interstitialDefaultImageView).performClick();
        assertFalse(poster.isShowing());
        String uri = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString();
        assertTrue(uri, uri.startsWith("market://details?id=com.daltalor.studio.kidsdoojoy&referrer="));
        assertTrue(uri, uri.contains("utm_medium%3Dposter"));

        assertSame(poster, showAfter(preface, Duration.ofMinutes(9)));
        Dialog next = showAfter(preface, Duration.ofMinutes(2));
        assertNotSame(poster, next);
        assertTrue(next.isShowing());
        next.findViewById(R.id.defaultCloseButton).performClick();
        assertFalse(next.isShowing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
