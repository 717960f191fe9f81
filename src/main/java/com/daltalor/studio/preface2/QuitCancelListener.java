/*
 * Neutral button of the plain quit dialog: clicking does nothing, so the dialog closes and the
 * activity stays open.
 */
package com.daltalor.studio.preface2;

import android.content.DialogInterface;

class QuitCancelListener implements DialogInterface.OnClickListener {
    final PrefaceActivity activity;

    QuitCancelListener(PrefaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
    }
}
