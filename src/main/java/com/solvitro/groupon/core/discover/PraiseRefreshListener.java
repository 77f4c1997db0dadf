/*
 * Resets PraiseActivity's praise list: installs a new empty PraiseRecyclerApater on
 * praiseRecyclerview, sets page back to 1, requests that page for the intent's shareId and clears
 * loadingMore.
 */
package com.solvitro.groupon.core.discover;

import android.support.v4.widget.SwipeRefreshLayout;

import com.solvitro.groupon.common.util.RefreshHelper;

final class PraiseRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  final PraiseActivity activity;

  PraiseRefreshListener(PraiseActivity activity) {
    this.activity = activity;
  }

  @Override public final void onRefresh() {
    activity.adapter = new PraiseRecyclerApater();
    activity.praiseRecyclerview.a(activity.adapter);
    // page must be reset before the request, which sends activity.page.
    activity.page = 1;
    ShareApi.getInstance()
        .requestSharePraises(activity, activity.getIntent().getStringExtra("shareId"), activity.page);
    activity.loadingMore = false;
    RefreshHelper.stopRefreshIfOffline(activity.praiseRecyclerview.d, activity);
  }
}
