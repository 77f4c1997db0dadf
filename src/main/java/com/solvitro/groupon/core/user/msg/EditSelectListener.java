/*
 * Toggles one message row's selection when its edit button is tapped, keeping three things in
 * step: the button's drawable, the holder's selected flag and the adapter's selectedPositions list
 * of position strings. The adapter makes a new listener on each bind, so position and holder stay
 * fixed to that bind.
 */
package com.solvitro.groupon.core.user.msg;

import android.view.View;

import com.solvitro.customer.R;

final class EditSelectListener implements View.OnClickListener {

  final int position;
  final UserCenterMsgRecyclerAdapter adapter;
  final UserCenterMsgRecyclerAdapter.UserMsgItemHolder holder;

  EditSelectListener(UserCenterMsgRecyclerAdapter adapter, int position, UserCenterMsgRecyclerAdapter.UserMsgItemHolder holder) {
    this.adapter = adapter;
    this.position = position;
    this.holder = holder;
  }

  @Override public final void onClick(View v) {
    // Either way the tap flips the selection; when this row differs from the last one tapped,
    // lastSelectedPosition is first set to it.
    if (adapter.lastSelectedPosition != position) {
      adapter.lastSelectedPosition = position;
      if (holder.selected) {
        holder.mEditBut.setBackgroundResource(R.drawable.icon_item_not_selected);
        // remove(Object) drops only the first matching string, so if this position was added twice
        // one copy stays in the list.
        adapter.selectedPositions.remove("" + position);
        holder.selected = false;
      } else {
        holder.mEditBut.setBackgroundResource(R.drawable.icon_item_selected);
        adapter.selectedPositions.add("" + position);
        holder.selected = true;
      }
    } else {
      if (holder.selected) {
        holder.mEditBut.setBackgroundResource(R.drawable.icon_item_not_selected);
        adapter.selectedPositions.remove("" + position);
        holder.selected = false;
      } else {
        holder.mEditBut.setBackgroundResource(R.drawable.icon_item_selected);
        adapter.selectedPositions.add("" + position);
        holder.selected = true;
      }
    }
  }
}
