/*
 * Opens PraiseActivity for an item with its shareId and praiseCount as extras;
 * PraiseLoadMoreListener and PraiseRefreshListener read that shareId back from the activity's
 * intent to request pages.
 */
package com.solvitro.groupon.core.discover;

import android.content.Intent;
import android.view.View;

final class DiscoverPraiseClickListener implements View.OnClickListener {

  final DiscoverRecyclerViewAdapter adapter;
  final ShareApi.DiscoverItemData item;

  DiscoverPraiseClickListener(DiscoverRecyclerViewAdapter adapter, ShareApi.DiscoverItemData item) {
    this.adapter = adapter;
    this.item = item;
  }

  @Override public final void onClick(View view) {
    Intent intent = new Intent(adapter.context, PraiseActivity.class);
    intent.putExtra("shareId", item.shareId);
    intent.putExtra("count", item.praiseCount);
    adapter.context.startActivity(intent);
  }
}
