/*
 * Submit button of the address picker. Once at least one receiver exists, it sends the order code,
 * the order type and the fragment's selected address to PointsApi.exchangeGoodsFinished, then
 * closes the dialog. With no receivers, it shows a centered toast and leaves the dialog open.
 */
package com.solvitro.groupon.core.user.creditsmall;

import android.app.Dialog;
import android.view.View;

import com.solvitro.groupon.core.user.PointsApi;
import com.solvitro.groupon.ui.CenterToast;

final class ExchangeSubmitListener implements android.view.View.OnClickListener {

    final Dialog dialog;
    final ExchangeDetailFragment fragment;
    ExchangeSubmitListener(ExchangeDetailFragment fragment, Dialog dialog1) {
        this.fragment = fragment;
        dialog = dialog1;
    }

    @Override
    public final void onClick(View view) {
        if(fragment.addressList.receivers.size() > 0) {
            PointsApi pointsapi = PointsApi.getInstance();
            ExchangeDetailFragment exchangedetailfragment = fragment;
            String code = fragment.addressList.code2;
            // The int type becomes its decimal string, e.g. 3 becomes "3".
            String s = (new StringBuilder()).append(fragment.addressList.type).toString();
            // These read fragment.selectedAddress, which AddressSelectListener sets when a row is
            // tapped.
            String s1 = fragment.selectedAddress.call;
            String s2 = fragment.selectedAddress.name;
            String s3 = fragment.selectedAddress.address;
            pointsapi.exchangeGoodsFinished(exchangedetailfragment, code, s, s1, s2, s3);
            dialog.dismiss();
            return;
        } else {
            // The dialog is not dismissed on this path, so it stays on screen.
            CenterToast.makeCenterToast(fragment.getActivity(), "\u8BF7\u5148\u6DFB\u52A0\u5730\u5740", 0).show();
            return;
        }
    }
}
