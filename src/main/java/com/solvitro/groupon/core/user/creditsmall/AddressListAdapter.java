/*
 * List adapter for the address picker dialog, reading rows straight from the fragment's
 * addressList.receivers so the list mirrors that shared list. Each bound row shows a receiver's
 * name and address, checks its box when the row equals fragment.checkedPosition, and gets fresh
 * edit and select listeners that carry the row position. Those listeners write back into the
 * fragment and then either close this adapter's dialog or refresh the adapter.
 */
package com.solvitro.groupon.core.user.creditsmall;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.solvitro.customer.R;
import com.solvitro.groupon.core.user.creditsmall.model.AddressItem;

final class AddressListAdapter extends BaseAdapter {

    final Dialog dialog;
    final ExchangeDetailFragment fragment;
    AddressListAdapter(ExchangeDetailFragment fragment, Dialog dialog1) {
        super();
        this.fragment = fragment;
        dialog = dialog1;
    }

    @Override
    public final int getCount() {
        // Reads the live list on each call, so changes to receivers appear after
        // notifyDataSetChanged.
        return fragment.addressList.receivers.size();
    }

    @Override
    public final Object getItem(int i) {
        return fragment.addressList.receivers.get(i);
    }

    @Override
    public final long getItemId(int i) {
        // The position doubles as the item id.
        return (long)i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewgroup) {
        View view2 = view;
        // Inflates only when no recycled view is offered; a recycled row keeps its old views and
        // is fully re-bound below.
        if(view == null)
            view2 = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.item_address_list, null);
        AddressItem addressitem = fragment.addressList.receivers.get(i);
        view = view2.findViewById(R.id.address_item_edit_btn);
        TextView nameView = (TextView)view2.findViewById(R.id.address_item_name);
        TextView textview = (TextView)view2.findViewById(R.id.address_item_detail);
        CheckBox checkbox = (CheckBox)view2.findViewById(R.id.address_item_checkbox);
        nameView.setText(addressitem.name);
        textview.setText(addressitem.address);
        // Both branches set the box explicitly because a recycled row may still show the check
        // from another position.
        if(fragment.checkedPosition == i)
            checkbox.setChecked(true);
        else
            checkbox.setChecked(false);
        // Listeners are replaced on every bind so a recycled row never keeps the item or position
        // of the row it showed before.
        view.setOnClickListener(new AddressEditListener(this, addressitem, i));
        view2.setOnClickListener(new AddressSelectListener(this, i));
        return view2;
    }
}
