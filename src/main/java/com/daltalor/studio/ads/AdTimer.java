/*
 * Spaces out ad formats using static timestamps compared against fixed intervals. Each should-show
 * check seeds its timestamp on its first call and returns false. After that it returns true once
 * more than the interval has passed, and it keeps returning true until the matching mark method
 * stores the current time. Showing one format pushes the others forward through the extend
 * methods, so none of them becomes due sooner than shortGrace afterwards. delayRemaining keeps a
 * separate countdown inside a twelve-hour window.
 */
package com.daltalor.studio.ads;

import android.util.Log;

/**
 * Time-window tracker backing the ad-spacing logic. Each slot keeps its own
 * "last shown" timestamp. Those timestamps are seeded at first access rather
 * than left at zero, and they are nudged forward when another ad format fires
 * so that multiple slots never cluster too tightly together.
 */
public class AdTimer {

    public static String chartboostAppId;
    public static String chartboostAppSignature;
    public static String interstitialAdUnitId;
    static String logTag = "Ads";
    // Minimum time left before a slot is due again after another slot fired (3 minutes)
    public static long shortGrace = 180_000L;

    public static long fullInterval = 1_800_000L; // 30 minutes
    public static long lastFullShown = 0L;

    public static long bannerInterval = 180_000L; // 3 minutes
    public static long lastBannerShown = 0L;
    public static long bannerGrace = 180_000L;

    public static long insertInterval = 600_000L; // 10 minutes
    public static long lastInsertShown = 0L;

    public static long nativeInterval = 36_000_000L; // 10 hours
    public static long lastNativeShown = 0L;

    public static long delayWindow = 43_200_000L; // 12 hours
    public static long lastDelayStart = 0L;
    public static long delayBase = 7_200_000L; // 2 hours

    /**
     * A check does not use up the slot: after a true result the caller must call markFullShown, or
     * every later check stays true.
     */
    public static boolean shouldShowFull() {
        boolean allowed = false;
        if (lastFullShown == 0L) {
            // Seed the timer so that the first ad can show after 5 minutes
            lastFullShown = System.currentTimeMillis() - fullInterval + 300_000L;
            Log.i(logTag, "cb - f");
        } else if (System.currentTimeMillis() - lastFullShown > fullInterval) {
            allowed = true;
            Log.i(logTag, "cb - t");
        } else {
            Log.i(logTag, "cb - f");
        }
        return allowed;
    }

    /**
     * Moves the timestamp so the full slot is due no sooner than shortGrace from now, and Math.max
     * never moves it back. Example: a slot due in one minute becomes due in three, while one due
     * in twenty minutes is unchanged. An unseeded zero is left alone.
     */
    public static void extendFullWindow() {
        if (lastFullShown != 0L) {
            long adjusted = System.currentTimeMillis() + shortGrace - fullInterval;
            lastFullShown = Math.max(lastFullShown, adjusted);
        }
    }

    /**
     * Pushes back the insert and native slots but not the banner slot.
     */
    public static void markFullShown() {
        Log.i(logTag, "cb - show");
        lastFullShown = System.currentTimeMillis();
        extendInsertWindow();
        extendNativeWindow();
    }

    public static boolean shouldShowBanner() {
        boolean allowed = false;
        // bannerGrace equals bannerInterval, so the seed is the current time and the first banner
        // is due three minutes after the first check.
        if (lastBannerShown == 0L) {
            lastBannerShown = System.currentTimeMillis() - bannerInterval + bannerGrace;
        } else if (System.currentTimeMillis() - lastBannerShown > bannerInterval) {
            allowed = true;
        }
        return allowed;
    }

    public static void markBannerShown() {
        lastBannerShown = System.currentTimeMillis();
    }

    public static boolean shouldShowInsert() {
        boolean allowed = false;
        if (lastInsertShown == 0L) {
            // The seed makes the first insert due four minutes after the first check, since the
            // interval is ten minutes.
            lastInsertShown = System.currentTimeMillis() - insertInterval + 240_000L;
            Log.i(logTag, "ins - f");
        } else if (System.currentTimeMillis() - lastInsertShown > insertInterval) {
            Log.i(logTag, "ins - t");
            allowed = true;
        } else {
            Log.i(logTag, "ins - f");
        }
        return allowed;
    }

    public static void extendInsertWindow() {
        if (lastInsertShown != 0L) {
            long adjusted = System.currentTimeMillis() + shortGrace - insertInterval;
            lastInsertShown = Math.max(lastInsertShown, adjusted);
        }
    }

    public static void markInsertShown() {
        Log.i(logTag, "ins - show");
        lastInsertShown = System.currentTimeMillis();
        extendFullWindow();
        extendNativeWindow();
    }

    public static void extendNativeWindow() {
        if (lastNativeShown != 0L) {
            long adjusted = System.currentTimeMillis() + shortGrace - nativeInterval;
            lastNativeShown = Math.max(lastNativeShown, adjusted);
        }
    }

    /**
     * The first call seeds the start so that exactly delayBase remains, and returns delayBase.
     * Later calls return the time left until start plus delayWindow, never less than one minute.
     * Example: thirty minutes after the first call it returns 5 400 000 ms. Nothing in this class
     * moves the start again, so after two hours it returns 60 000 every time.
     */
    public static long delayRemaining() {
        long value;
        if (lastDelayStart == 0L) {
            lastDelayStart = System.currentTimeMillis() + delayBase - delayWindow;
            Log.i(logTag, "dg " + delayBase);
            value = delayBase;
        } else {
            value = Math.max(60_000L, lastDelayStart + delayWindow - System.currentTimeMillis());
            Log.i(logTag, "dg " + value);
        }
        return value;
    }

    /**
     * Leaves the banner slot and the delay countdown untouched.
     */
    public static void markOtherShown() {
        Log.i(logTag, "dh - show");
        extendNativeWindow();
        extendFullWindow();
        extendInsertWindow();
    }
}
