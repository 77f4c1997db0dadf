/*
 * Keeps the adapter's checkedPositions in step with one row's checkbox, storing the row position
 * as a decimal string.
 */
package com.solvitro.groupon.core.user.collection;

import android.widget.CompoundButton;

final class CollectionEatCheckedListener implements CompoundButton.OnCheckedChangeListener {
  final CollectionEatAdapter adapter;
  final int position;

  CollectionEatCheckedListener(CollectionEatAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public final void onCheckedChanged(CompoundButton button, boolean isChecked)
  {
    // Checking adds the string, e.g. position 4 as "4"; unchecking removes it only if present, so
    // an uncheck for a position never added does nothing.
    if (isChecked) {
      this.adapter.checkedPositions.add(this.position + "");
    } else if (this.adapter.checkedPositions.contains(this.position + "")) {
      this.adapter.checkedPositions.remove(this.position + "");
    }
  }
}
