/*
 * Neutral button of the rate-or-quit dialog: it finishes the activity without calling markRated,
 * so the rate flag stays unset.
 */
package com.daltalor.studio.preface2;

import android.content.DialogInterface;

class QuitExitListener implements DialogInterface.OnClickListener {
    final PrefaceActivity activity;

    QuitExitListener(PrefaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        activity.finish();

    }
}
