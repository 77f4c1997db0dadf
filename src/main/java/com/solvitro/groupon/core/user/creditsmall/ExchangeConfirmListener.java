/*
 * Confirm button of the fragment's lotteryDialog. It closes that dialog and, depending on the
 * order type, moves on to collecting an address or a phone number.
 */
package com.solvitro.groupon.core.user.creditsmall;

import android.view.View;

import com.solvitro.groupon.core.user.creditsmall.model.ExchangeOrder;

final class ExchangeConfirmListener implements android.view.View.OnClickListener {

    final ExchangeOrder item;
    final ExchangeDetailFragment fragment;
    ExchangeConfirmListener(ExchangeDetailFragment fragment, ExchangeOrder exchangeorder) {
        this.fragment = fragment;
        item = exchangeorder;
    }

    @Override
    public final void onClick(View view) {
        fragment.lotteryDialog.dismiss();
        // Cleared so the fragment no longer holds the dismissed dialog.
        fragment.lotteryDialog = null;
        // Type 3 leads to the address dialog and type 2 to phone input; any other type just
        // closes.
        if (item.type == 3)
            fragment.showAddressDialog();
        else
        if (item.type == 2)
            fragment.showPhoneInputDialog();
    }
}
