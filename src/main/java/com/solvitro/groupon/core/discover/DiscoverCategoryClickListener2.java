/*
 * Forwards a tap on a category row to the adapter's clickListener with that category's groupId,
 * groupName and position.
 */
package com.solvitro.groupon.core.discover;

import android.view.View;

final class DiscoverCategoryClickListener2 implements View.OnClickListener {

  final NewDiscoverCategoryAdapter adapter;
  final int position;

  DiscoverCategoryClickListener2(NewDiscoverCategoryAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override public final void onClick(View view) {
    // position is read at click time, so the categories list must still hold that index.
    adapter.clickListener
        .onCategoryClick(adapter.categories.get(position).groupId, adapter.categories.get(position).groupName,
            position);
  }
}
