/*
 * Cancel listener that stores a BottomDialog reference; the body of onCancel is empty, so
 * cancelling the dialog triggers nothing here.
 */
package com.solvitro.groupon.ui;

import android.content.DialogInterface;

final class ShareCancelListener implements DialogInterface.OnCancelListener {
    final BottomDialog host;

    ShareCancelListener(BottomDialog host) {
        this.host = host;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
    }
}
