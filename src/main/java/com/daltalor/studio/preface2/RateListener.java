/*
 * Neutral button of the rate dialog: it calls markRated, which sets the rated flag, opens the
 * app's own market page and saves the flag.
 */
package com.daltalor.studio.preface2;

import android.content.DialogInterface;

class RateListener implements DialogInterface.OnClickListener {
    final PrefaceActivity activity;

    RateListener(PrefaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        activity.markRated();
    }
}
