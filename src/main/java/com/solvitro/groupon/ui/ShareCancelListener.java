package com.solvitro.groupon.ui;

import android.content.DialogInterface;

final class ShareCancelListener implements DialogInterface.OnCancelListener {
    final DialogHost host;

    ShareCancelListener(DialogHost host) {
        this.host = host;
    }

    /**
     * Empty body: cancelling the dialog triggers no further work.
     */
    @Override
    public final void onCancel(DialogInterface dialogInterface) {
    }
}
