/*
 * Resets the discover list on pull-to-refresh: clears load-more state, sets page to 1, calls h()
 * on the list, clears hasNoData, then reloads share info and the list. The message-tip request is
 * made only when a session exists.
 */
package com.solvitro.groupon.core.discover;

import android.support.v4.widget.SwipeRefreshLayout;

import com.solvitro.groupon.base.DeviceConfig;

final class DiscoverRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  final NewDiscoverFragment fragment;

  DiscoverRefreshListener(NewDiscoverFragment fragment) {
    this.fragment = fragment;
  }

  @Override public final void onRefresh() {
    fragment.isLoadingMore = false;
    fragment.page = 1;

    fragment.mDiscoverRecyclerView.h();
    fragment.hasNoData = false;

    fragment.loadShareInfo();
    fragment.loadDiscoverList();

    if (DeviceConfig.getInstance(fragment.getActivity()).hasSession()) {
      ShareApi.getInstance().requestShareMessageTip(fragment);
    }
  }
}
