/*
 * Positive button of the rate dialog, labelled with the cancel string: clicking does nothing
 * beyond closing the dialog.
 */
package com.daltalor.studio.preface2;

import android.content.DialogInterface;

class RateCancelListener implements DialogInterface.OnClickListener {
    final PrefaceActivity activity;

    RateCancelListener(PrefaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
    }
}
