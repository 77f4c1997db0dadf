/*
 * Closes the cancel-exchange confirmation when "confirm" is pressed. It only dismisses the dialog
 * and does not reopen the address dialog the way CancelDialogListener does.
 */
package com.solvitro.groupon.core.user.creditsmall;

import android.app.Dialog;
import android.view.View;

final class ConfirmDialogDismissListener implements View.OnClickListener {
    final CancelExchangeClickListener parent;
    final Dialog dialog;

    ConfirmDialogDismissListener(final CancelExchangeClickListener parent, final Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View arg0) {
        dialog.dismiss();
    }
}
