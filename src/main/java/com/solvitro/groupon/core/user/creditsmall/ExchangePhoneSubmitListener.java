package com.solvitro.groupon.core.user.creditsmall;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.solvitro.groupon.core.user.PointsApi;
import com.solvitro.groupon.ui.CenterToast;

final class ExchangePhoneSubmitListener implements View.OnClickListener {
    final ExchangeDetailFragment fragment;
    final EditText input;
    final Dialog dialog;

    ExchangePhoneSubmitListener(final ExchangeDetailFragment fragment, final EditText input, final Dialog dialog) {
        this.fragment = fragment;
        this.input = input;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View arg0) {
        // Only an empty field is rejected, and the dialog stays open so a number can be entered.
        if (TextUtils.isEmpty(input.getText().toString())){
            CenterToast.makeCenterToast(fragment.getActivity(), "请输入手机号", Toast.LENGTH_SHORT).show();
        } else {
            // type is sent as a string and the last two arguments are empty. The dialog closes
            // right after the request starts, before any reply.
            PointsApi.getInstance().exchangeGoodsFinished(fragment, fragment.addressList.code2, "" + fragment.addressList.type, input.getText().toString(), "", "");
            dialog.dismiss();
        }
    }
}
