/*
 * Negative button of the rate-or-quit dialog: it does nothing, so the dialog closes and the user
 * stays on the home screen.
 */
package com.daltalor.studio.preface2;

import android.content.DialogInterface;

class QuitStayListener implements DialogInterface.OnClickListener {
    final PrefaceActivity activity;

    QuitStayListener(PrefaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
    }
}
