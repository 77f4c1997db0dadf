/*
 * Routes a click on an item built by the text-view adapter to that adapter's shared clickListener.
 */
package com.solvitro.groupon.core.merchant.adapter;

import android.view.View;

final class TextViewClickListener implements View.OnClickListener {
  final TextViewLinearLayoutAdapter adapter;
  final int position;

  TextViewClickListener(TextViewLinearLayoutAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override public final void onClick(View view) {
    // Only the clicked view is handed on, not the stored position.
    adapter.clickListener.onItemClick(view);
  }
}
