/*
 * f_ marks the next response for appending, moves page on by one (for example from 1 to 2) and
 * reruns searchUsers with the current keyword.
 */
package com.solvitro.groupon.core.user.searchFrishs;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

final class SearchLoadMoreListener implements UltimateRecyclerView.c {

	final SearchFrichsFragment fragment;

	SearchLoadMoreListener(SearchFrichsFragment searchfrichsfragment) {
		fragment = searchfrichsfragment;
	}

	public final void f_() {
		fragment.loadingMore = true;
		fragment.page = 1 + fragment.page;
		fragment.searchUsers();
	}
}
