/*
 * Opens NewCommentActivity for an item, always passing its shareId and, when the adapter holds
 * one, a commentId.
 */
package com.solvitro.groupon.core.discover;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.solvitro.groupon.core.discover.comment.NewCommentActivity;

final class DiscoverCommentClickListener implements View.OnClickListener {

  final DiscoverRecyclerViewAdapter adapter;
  final ShareApi.DiscoverItemData item;

  DiscoverCommentClickListener(DiscoverRecyclerViewAdapter adapter, ShareApi.DiscoverItemData item) {
    this.adapter = adapter;
    this.item = item;
  }

  @Override public final void onClick(View view) {
    Intent intent = new Intent(adapter.context, NewCommentActivity.class);
    intent.putExtra("shareId", item.shareId);
    // A null or empty adapter commentId is left out of the intent rather than sent as an empty
    // extra, so the receiving screen sees the key as absent.
    if (!TextUtils.isEmpty(adapter.commentId)) {
      intent.putExtra("commentId", adapter.commentId);
    }
    adapter.context.startActivity(intent);
  }
}
