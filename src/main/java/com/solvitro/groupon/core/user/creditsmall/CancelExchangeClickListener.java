/*
 * Replaces a dialog with a yes/no confirmation built from the dialog_lottery_tip layout,
 * relabelled for cancelling an exchange. Its "confirm" button gets a ConfirmDialogDismissListener,
 * which only closes the confirmation. Its "cancel" button gets a CancelDialogListener, which
 * closes it and calls showAddressDialog on the fragment.
 */
package com.solvitro.groupon.core.user.creditsmall;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.solvitro.customer.R;
import com.solvitro.groupon.common.util.DialogUtil;

/**
 * 询问是否取消兑换的监听器
 */
final class CancelExchangeClickListener implements View.OnClickListener {
    final ExchangeDetailFragment fragment;
    final Dialog dialog;

    CancelExchangeClickListener(final ExchangeDetailFragment fragment, final Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    // 展示提示框
    @Override
    public final void onClick(final View arg0) {
        final View tipView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.dialog_lottery_tip, null);
        final Dialog confirmDialog = DialogUtil.showViewDialog(fragment.getActivity(), tipView);
        final TextView tip = (TextView) tipView.findViewById(R.id.id_lottery_tip_title);
        final Button yesButton = (Button) tipView.findViewById(R.id.id_lottery_tip_sure);
        final Button noButton = (Button) tipView.findViewById(R.id.id_lottery_tip_cancel);
        yesButton.setText("确定");
        noButton.setText("取消");
        tip.setText("提示：是否取消此次兑换？");
        // Both child listeners receive this listener so they can reach the fragment through
        // parent.fragment.
        yesButton.setOnClickListener(new ConfirmDialogDismissListener(this, confirmDialog));
        noButton.setOnClickListener(new CancelDialogListener(this, confirmDialog));
        // The dialog given at construction is closed before the confirmation appears, so the two
        // never show together.
        dialog.dismiss();
        confirmDialog.show();
    }
}
