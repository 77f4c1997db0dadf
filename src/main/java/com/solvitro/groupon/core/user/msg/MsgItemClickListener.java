/*
 * Opens the detail screen for a tapped message row, picking the target activity from the item's
 * type: 0 opens discover detail, 4 opens a theme and 2 opens an information article. Any other
 * type, including types 1 and 3, which the adapter shows as activity rows, starts nothing.
 */
package com.solvitro.groupon.core.user.msg;

import android.content.Intent;
import android.view.View;

import com.solvitro.groupon.core.discover.DiscoverDetailActivity;
import com.solvitro.groupon.core.information.InformationDetailActivity;
import com.solvitro.groupon.core.merchant.theme.ThemeActivity;
import com.solvitro.groupon.core.user.MessageApi;

final class MsgItemClickListener implements View.OnClickListener {
  final MessageApi.MessageItem item;
  final int position;
  final UserCenterMsgRecyclerAdapter adapter;

  MsgItemClickListener(UserCenterMsgRecyclerAdapter adapter, MessageApi.MessageItem item,
      int position) {
    this.adapter = adapter;
    this.item = item;
    this.position = position;
  }

  @Override public final void onClick(View v) {
    if (item.type == 0) {// 发现
      // The extras are read from adapter.items at the bound position, not from item, so position
      // must still index the same entry. Each value goes through String.valueOf, so the receiver
      // gets strings, and a null object field arrives as the text null.
      Intent intent = new Intent(adapter.context, DiscoverDetailActivity.class);
      intent.putExtra("shareId", String.valueOf(((MessageApi.MessageItem) adapter.items.get(position)).shareId));
      intent.putExtra("commentId", String.valueOf(((MessageApi.MessageItem) adapter.items.get(position)).commentId));
      adapter.context.startActivity(intent);
    }

    if (item.type == 4) {// 专题
      Intent intent = new Intent(adapter.context, ThemeActivity.class);
      intent.putExtra("themeId", String.valueOf(((MessageApi.MessageItem) adapter.items.get(position)).targetId));
      intent.putExtra("commentId", String.valueOf(((MessageApi.MessageItem) adapter.items.get(position)).commentId));
      adapter.context.startActivity(intent);
    }

    if (item.type == 2) {
      Intent intent = new Intent(adapter.context, InformationDetailActivity.class);// ---资讯
      intent.putExtra("url", String.valueOf(((MessageApi.MessageItem) adapter.items.get(position)).url));
      intent.putExtra("articleId", String.valueOf(((MessageApi.MessageItem) adapter.items.get(position)).targetId));
      adapter.context.startActivity(intent);
    }
  }
}
