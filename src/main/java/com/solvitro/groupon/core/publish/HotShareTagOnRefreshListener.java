package com.solvitro.groupon.core.publish;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Pull to refresh: asks for the first page of hot tags again.
 */
final class HotShareTagOnRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final PublishChooseTagFragment fragment;

    HotShareTagOnRefreshListener(PublishChooseTagFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        fragment.refreshing = true;
        fragment.hasMore = true;
        fragment.page = 1;
        fragment.loadTags(fragment.page);
    }
}
