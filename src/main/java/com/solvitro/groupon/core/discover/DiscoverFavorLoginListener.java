/*
 * Follow button handler that calls adapter.attentionUser right away when a session exists;
 * otherwise it shows a login notice and launches LoginActivity with a DiscoverFavorLoginCallback
 * able to repeat that call.
 */
package com.solvitro.groupon.core.discover;

import android.view.View;
import android.widget.Toast;

import com.solvitro.customer.R;
import com.solvitro.groupon.base.DeviceConfig;
import com.solvitro.groupon.core.user.login.LoginActivity;

final class DiscoverFavorLoginListener implements View.OnClickListener {

  final DiscoverRecyclerViewAdapter adapter;
  final ShareApi.DiscoverItemData item;
  final int position;
  final int type;

  DiscoverFavorLoginListener(DiscoverRecyclerViewAdapter adapter, ShareApi.DiscoverItemData item, int position, int type) {
    this.adapter = adapter;
    this.item = item;
    this.position = position;
    this.type = type;
  }

  @Override public final void onClick(View view) {
    if (DeviceConfig.getInstance(adapter.context).hasSession()) {
      adapter.attentionUser(item, position, type);
    } else {
      Toast.makeText(adapter.context, R.string.user_login_notification, Toast.LENGTH_SHORT).show();
      // Passing this lets the callback read item, position and type, so the replayed call targets
      // the same row.
      LoginActivity.launch(adapter.context, new DiscoverFavorLoginCallback(this));
    }
  }
}
