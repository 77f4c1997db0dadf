/*
 * Cancel button handler that only dismisses the dialog it was built with; the fragment reference
 * is kept but not read.
 */
package com.solvitro.groupon.core.user.creditsmall;

import android.app.Dialog;
import android.view.View;

final class ExchangeCancelListener implements View.OnClickListener {

    final Dialog dialog;
    final ExchangeDetailFragment fragment;
    ExchangeCancelListener(ExchangeDetailFragment fragment, Dialog dialog1) {
        this.fragment = fragment;
        dialog = dialog1;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
