/*
 * Row click in the address picker that makes the tapped receiver the fragment's selected address
 * and checked position, then redraws the list.
 */
package com.solvitro.groupon.core.user.creditsmall;

import android.view.View;

final class AddressSelectListener implements android.view.View.OnClickListener {

    final AddressListAdapter adapter;
    final int position;
    AddressSelectListener(AddressListAdapter addresslistadapter, int i) {
        adapter = addresslistadapter;
        position = i;
    }

    @Override
    public final void onClick(View view) {
        adapter.fragment.selectedAddress = adapter.fragment.addressList.receivers.get(position);
        adapter.fragment.checkedPosition = position;
        // Re-binding every row moves the checkmark, since getView checks only the row equal to
        // checkedPosition.
        adapter.notifyDataSetChanged();
    }
}
