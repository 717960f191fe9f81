/*
 * Positive button of the rate-or-quit dialog: it marks the app rated, which opens its market page
 * and saves the flag, then finishes the activity.
 */
package com.daltalor.studio.preface2;

import android.content.DialogInterface;

class RateAndQuitListener implements DialogInterface.OnClickListener {
    final PrefaceActivity activity;

    RateAndQuitListener(PrefaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        activity.markRated();
        activity.finish();
    }
}
