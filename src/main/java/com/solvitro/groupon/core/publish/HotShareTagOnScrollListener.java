package com.solvitro.groupon.core.publish;

import android.support.v7.widget.RecyclerView;

/**
 * Asks for the next page of hot tags once the last row shows, unless a request is running or the
 * last page came back empty.
 */
final class HotShareTagOnScrollListener extends RecyclerView.OnScrollListener {
    final PublishChooseTagFragment fragment;

    HotShareTagOnScrollListener(PublishChooseTagFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int last = fragment.layoutManager.findLastVisibleItemPosition();
        if (dy > 0 && !fragment.refreshing && fragment.hasMore && last >= fragment.tagAdapter.getItemCount() - 1) {
            fragment.refreshing = true;
            fragment.page++;
            fragment.loadTags(fragment.page);
        }
    }
}
