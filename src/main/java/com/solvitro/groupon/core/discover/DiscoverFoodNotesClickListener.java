/*
 * Opens FoodNotesShowActivity for an item after recording it as the adapter's commented position.
 */
package com.solvitro.groupon.core.discover;

import android.content.Intent;
import android.view.View;

import com.solvitro.groupon.core.publish.foodnotes.FoodNotesShowActivity;

final class DiscoverFoodNotesClickListener implements View.OnClickListener {

  final DiscoverRecyclerViewAdapter adapter;
  final int position;
  final ShareApi.DiscoverItemData item;

  DiscoverFoodNotesClickListener(DiscoverRecyclerViewAdapter adapter, int position, ShareApi.DiscoverItemData item) {
    this.adapter = adapter;
    this.position = position;
    this.item = item;
  }

  @Override public final void onClick(View view) {
    // Switching to a different row resets commentDelta to 0; tapping the same row again keeps the
    // running delta, e.g. a delta of 2 on row 4 survives a second tap on row 4.
    if (adapter.commentedPosition != position) {
      adapter.commentedPosition = position;
      adapter.commentDelta = 0;
    }
    Intent intent = new Intent(adapter.context, FoodNotesShowActivity.class);
    // shareId comes from adapter.items at position while shareUrl comes from the captured item's
    // firstImage.
    intent.putExtra("shareId", ((ShareApi.DiscoverItemData) adapter.items.get(position)).shareId);
    intent.putExtra("shareUrl", item.firstImage);
    adapter.context.startActivity(intent);
  }
}
