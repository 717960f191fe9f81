/*
 * Positive button of the plain quit dialog: clicking finishes the PrefaceActivity it was built
 * with and leaves the home screen.
 */
package com.daltalor.studio.preface2;

import android.content.DialogInterface;

class QuitConfirmListener implements DialogInterface.OnClickListener {
    final PrefaceActivity activity;

    QuitConfirmListener(PrefaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        activity.finish();
    }
}
