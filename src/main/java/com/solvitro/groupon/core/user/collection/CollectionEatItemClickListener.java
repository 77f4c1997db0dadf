/*
 * Makes a tap on the row flip that row's checkbox.
 */
package com.solvitro.groupon.core.user.collection;

import android.view.View;

final class CollectionEatItemClickListener implements View.OnClickListener {
  final CollectionEatAdapter adapter;
  final CollectionEatAdapter.CollectionEatItem holder;

  CollectionEatItemClickListener(CollectionEatAdapter adapter, CollectionEatAdapter.CollectionEatItem holder) {
    this.adapter = adapter;
    this.holder = holder;
  }

  @Override
  public final void onClick(View view) {
    // setChecked notifies the box's OnCheckedChangeListener when the state changes, so no
    // selection list is touched here; any checked-change listener on the box sees the flip.
    if (this.holder.mCheckBox.isChecked()) {
      this.holder.mCheckBox.setChecked(false);
    } else {
      this.holder.mCheckBox.setChecked(true);
    }
  }
}
