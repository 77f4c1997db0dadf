package com.solvitro.groupon.core.discover;

import android.support.v4.widget.SwipeRefreshLayout;

import com.solvitro.groupon.base.DeviceConfig;

/**
 * Pull-to-refresh for the main list. It resets paging state before reloading.
 */
final class DiscoverRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  final NewDiscoverFragment fragment;

  DiscoverRefreshListener(NewDiscoverFragment fragment) {
    this.fragment = fragment;
  }

  @Override public final void onRefresh() {
    // Clears the load-more flag so this reload is not treated as appending a page.
    fragment.isLoadingMore = false;
    NewDiscoverFragment.resetListState(fragment);

    fragment.mDiscoverRecyclerView.h();
    NewDiscoverFragment.updateRefreshState(fragment);

    fragment.loadDynamics();
    NewDiscoverFragment.showLoadingState(fragment);

    // The share message tip is only requested when a session exists.
    if (DeviceConfig.getInstance(fragment.getActivity()).hasSession()) {
      ShareApi.getInstance().requestShareMessageTip(fragment);
    }
  }
}
