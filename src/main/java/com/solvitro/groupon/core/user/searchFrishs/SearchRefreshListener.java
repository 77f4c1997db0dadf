/*
 * On swipe refresh, resets to page 1 with loadingMore false so the response replaces the list,
 * then searches the current keyword again.
 */
package com.solvitro.groupon.core.user.searchFrishs;

final class SearchRefreshListener implements android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener {

	final SearchFrichsFragment fragment;

	SearchRefreshListener(SearchFrichsFragment searchfrichsfragment) {
		fragment = searchfrichsfragment;
	}

	public final void onRefresh() {
		fragment.loadingMore = false;
		fragment.page = 1;
		fragment.searchUsers();
	}
}
