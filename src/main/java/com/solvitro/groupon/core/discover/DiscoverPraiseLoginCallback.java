/*
 * Login continuation for praising: cancel calls adapter.praiseItem with the position, item and
 * type stored on the originating DiscoverPraiseLoginListener.
 */
package com.solvitro.groupon.core.discover;

import com.solvitro.groupon.core.user.login.CountdownHandle;

final class DiscoverPraiseLoginCallback implements CountdownHandle {

  final DiscoverPraiseLoginListener listener;

  DiscoverPraiseLoginCallback(DiscoverPraiseLoginListener listener) {
    this.listener = listener;
  }

  @Override public final void cancel() {
    listener.adapter.praiseItem(listener.position, listener.item, listener.type);
  }
}
