/*
 * Click handler for a row's edit button in the address picker. It hands the row's AddressItem to
 * AddAddressActivity for editing, records on the fragment which row was edited, and closes the
 * picker dialog.
 */
package com.solvitro.groupon.core.user.creditsmall;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.solvitro.groupon.core.user.creditsmall.model.AddressItem;

final class AddressEditListener implements android.view.View.OnClickListener {

    final AddressListAdapter adapter;
    final AddressItem item;
    final int position;
    AddressEditListener(AddressListAdapter addresslistadapter, AddressItem addressitem, int i) {
        adapter = addresslistadapter;
        item = addressitem;
        position = i;
    }

    @Override
    public final void onClick(View view) {
        Bundle bundle = new Bundle();
        // AddressItem is Serializable, which is what lets it travel in the Bundle under this key.
        bundle.putSerializable("user_address_data", item);
        Intent intent = new Intent(adapter.fragment.getActivity(), AddAddressActivity.class);
        intent.putExtras(bundle);
        adapter.fragment.startActivityForResult(intent, 4);
        // Records the edited row on the fragment; request code 4 keeps this separate from the add
        // flow's 3.
        adapter.fragment.selectedAddressIndex = position;
        adapter.dialog.dismiss();
    }
}
