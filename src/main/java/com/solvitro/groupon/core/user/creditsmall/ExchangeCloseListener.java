/*
 * Close button handler that only dismisses its dialog; the held fragment is not used by the click.
 */
package com.solvitro.groupon.core.user.creditsmall;

import android.app.Dialog;
import android.view.View;

final class ExchangeCloseListener implements View.OnClickListener {

    final Dialog dialog;
    final ExchangeDetailFragment fragment;
    private ExchangeCloseListener(ExchangeDetailFragment fragment, Dialog dialog1) {
        this.fragment = fragment;
        dialog = dialog1;
    }


    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
