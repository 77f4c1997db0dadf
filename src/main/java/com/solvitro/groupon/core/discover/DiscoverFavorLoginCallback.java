/*
 * Login continuation for the follow action: cancel re-runs adapter.attentionUser with the item,
 * position and type saved on the originating DiscoverFavorLoginListener.
 */
package com.solvitro.groupon.core.discover;

import com.solvitro.groupon.core.user.login.CountdownHandle;

final class DiscoverFavorLoginCallback implements CountdownHandle {

  final DiscoverFavorLoginListener listener;

  DiscoverFavorLoginCallback(DiscoverFavorLoginListener listener) {
    this.listener = listener;
  }

  @Override public final void cancel() {
    listener.adapter.attentionUser(listener.item, listener.position, listener.type);
  }
}
