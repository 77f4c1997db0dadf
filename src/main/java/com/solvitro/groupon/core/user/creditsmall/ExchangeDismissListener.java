/*
 * Button handler that dismisses the dialog passed in at construction and does nothing else; the
 * fragment is held but unused here.
 */
package com.solvitro.groupon.core.user.creditsmall;

import android.app.Dialog;
import android.view.View;

final class ExchangeDismissListener implements View.OnClickListener {

    final Dialog dialog;
    final ExchangeDetailFragment fragment;
    ExchangeDismissListener(ExchangeDetailFragment fragment, Dialog dialog1) {
        this.fragment = fragment;
        dialog = dialog1;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
