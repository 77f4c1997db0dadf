/*
 * Toggles one row's checkbox on click and records the change in the adapter's selectedPositions
 * here, rather than through a checked-change listener.
 */
package com.solvitro.groupon.core.user.collection;

import android.view.View;

final class CollectionListCheckListener implements View.OnClickListener {
  final CollectionListAdapter adapter;
  final CollectionListAdapter.UserAlbumMsgViewHolder holder;
  final int position;

  CollectionListCheckListener(CollectionListAdapter adapter, CollectionListAdapter.UserAlbumMsgViewHolder holder, int position) {
    this.adapter = adapter;
    this.holder = holder;
    this.position = position;
  }

  @Override
  public final void onClick(View view) {
    // The current box state picks the branch: checked becomes unchecked and the position's string
    // is removed if present; unchecked becomes checked and the string, e.g. "5", is added.
    if (this.holder.mCheckBox.isChecked()) {
      this.holder.mCheckBox.setChecked(false);
      if (this.adapter.selectedPositions.contains(this.position + ""))
        this.adapter.selectedPositions.remove(this.position + "");
    } else {
      this.holder.mCheckBox.setChecked(true);
      this.adapter.selectedPositions.add(this.position + "");
    }
  }
}
