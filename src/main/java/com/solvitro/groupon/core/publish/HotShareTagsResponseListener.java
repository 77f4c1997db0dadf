package com.solvitro.groupon.core.publish;

import android.widget.Toast;

import com.solvitro.groupon.core.ResponseListener;

/**
 * Receives one page of hot tags. Page 1 replaces the list, later pages are appended; an empty
 * page means there are no more.
 */
final class HotShareTagsResponseListener implements ResponseListener {
    final PublishChooseTagFragment fragment;

    HotShareTagsResponseListener(PublishChooseTagFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(Response response) {
        fragment.refreshing = false;
        fragment.firstLoad = false;
        // The view is gone once the screen was closed before the answer came.
        if (fragment.swipeRefreshLayout == null) {
            return;
        }
        fragment.swipeRefreshLayout.setRefreshing(false);
        if (response.code != Response.SUCCESS || !(response.data instanceof TagListParser)) {
            if (fragment.page > 1) {
                fragment.page--;
            }
            if (fragment.getActivity() != null && response.message != null) {
                Toast.makeText(fragment.getActivity(), response.message, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        TagListParser page = (TagListParser) response.data;
        if (fragment.page == 1) {
            fragment.dataSource.tags.clear();
        }
        fragment.dataSource.tags.addAll(page.tags);
        fragment.hasMore = !page.tags.isEmpty();
        fragment.tagAdapter.notifyDataSetChanged();
    }
}
