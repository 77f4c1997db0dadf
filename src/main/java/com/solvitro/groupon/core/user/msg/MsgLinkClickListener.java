/*
 * Opens a tapped activity message's link in a web screen. It passes the item's url as it is and a
 * fixed title read from string resources through the adapter's context. The adapter attaches it to
 * the button of each activity row.
 */
package com.solvitro.groupon.core.user.msg;

import android.content.Intent;
import android.view.View;

import com.solvitro.customer.R;
import com.solvitro.groupon.core.common.WebCommonActivity;
import com.solvitro.groupon.core.user.MessageApi;

final class MsgLinkClickListener implements View.OnClickListener {
  final MessageApi.MessageItem item;
  final UserCenterMsgRecyclerAdapter adapter;

  MsgLinkClickListener(UserCenterMsgRecyclerAdapter adapter, MessageApi.MessageItem item) {
    this.adapter = adapter;
    this.item = item;
  }

  @Override public final void onClick(View v) {
    Intent intent = new Intent(adapter.context, WebCommonActivity.class);
    intent.putExtra("url", item.url);
    intent.putExtra("title",
        adapter.context.getResources().getString(R.string.use_center_message_item3_title));
    adapter.context.startActivity(intent);
  }
}
