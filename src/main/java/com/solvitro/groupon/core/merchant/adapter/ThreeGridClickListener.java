/*
 * Routes a click on an item built by the three-grid adapter to that adapter's shared
 * itemClickListener.
 */
package com.solvitro.groupon.core.merchant.adapter;

import android.view.View;

final class ThreeGridClickListener implements View.OnClickListener {
  final ThreeGridAdapter adapter;
  final int position;

  ThreeGridClickListener(ThreeGridAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override public final void onClick(View view) {
    // Only the clicked view is handed on, not the stored position.
    adapter.itemClickListener.onItemClick(view);
  }
}
