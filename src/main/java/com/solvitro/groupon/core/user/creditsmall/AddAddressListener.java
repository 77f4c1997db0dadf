/*
 * Click handler that opens AddAddressActivity from the exchange detail fragment to create a new
 * address, then closes the dialog it was attached to.
 */
package com.solvitro.groupon.core.user.creditsmall;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

final class AddAddressListener implements android.view.View.OnClickListener {

    final Dialog dialog;
    final ExchangeDetailFragment fragment;
    AddAddressListener(ExchangeDetailFragment fragment, Dialog dialog1) {
        this.fragment = fragment;
        dialog = dialog1;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), AddAddressActivity.class);
        // Started through the fragment with request code 3, distinct from the 4 used when editing,
        // so the result is delivered to the fragment's own result callback.
        fragment.startActivityForResult(intent, 3);
        dialog.dismiss();
    }
}
