/*
 * Praise button handler: with a session it praises the item unless already praised, otherwise it
 * prompts login and hands LoginActivity a DiscoverPraiseLoginCallback that can replay the praise.
 */
package com.solvitro.groupon.core.discover;

import android.view.View;
import android.widget.Toast;

import com.solvitro.customer.R;
import com.solvitro.groupon.base.DeviceConfig;
import com.solvitro.groupon.core.user.login.LoginActivity;

final class DiscoverPraiseLoginListener implements View.OnClickListener {

  final DiscoverRecyclerViewAdapter adapter;
  final ShareApi.DiscoverItemData item;
  final int position;
  final int type;

  DiscoverPraiseLoginListener(DiscoverRecyclerViewAdapter adapter, ShareApi.DiscoverItemData item, int position, int type) {
    this.adapter = adapter;
    this.item = item;
    this.position = position;
    this.type = type;
  }

  @Override public final void onClick(View view) {
    if (DeviceConfig.getInstance(adapter.context).hasSession()) {
      // isPraised of 0 means not yet praised; any other value, e.g. 1, only shows the "已点赞" toast
      // and sends no request.
      if (this.item.isPraised == 0) {
        this.adapter.praiseItem(this.position, this.item, this.type);
      } else {
        Toast.makeText(adapter.context, "已点赞", Toast.LENGTH_SHORT).show();
      }
    } else {
      Toast.makeText(adapter.context, R.string.user_login_notification, Toast.LENGTH_SHORT).show();
      // Passing this gives the callback the same position, item and type to replay.
      LoginActivity.launch(adapter.context, new DiscoverPraiseLoginCallback(this));
    }
  }
}
