/*
 * Handles the "cancel" button of the cancel-exchange confirmation: it dismisses the confirmation
 * and reopens the fragment's address dialog, so declining to cancel returns the user to the
 * address step.
 */
package com.solvitro.groupon.core.user.creditsmall;

import android.app.Dialog;
import android.view.View;

final class CancelDialogListener implements View.OnClickListener {
    final CancelExchangeClickListener parent;
    final Dialog dialog;

    CancelDialogListener(final CancelExchangeClickListener parent, final Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View arg0) {
        dialog.dismiss();
        parent.fragment.showAddressDialog();
    }
}
