/*
 * Turns the refreshing state reached through the list's d off if it is already on, then on again,
 * so each run ends with refreshing true.
 */
package com.solvitro.groupon.core.user.searchFrishs;

final class RefreshingRunnable implements Runnable {

	final SearchFrichsFragment fragment;

	RefreshingRunnable(SearchFrichsFragment searchfrichsfragment) {
		fragment = searchfrichsfragment;
	}

	public final void run() {
		if (fragment.mCommentRecyclerView.d.isRefreshing()) {
			fragment.mCommentRecyclerView.d.setRefreshing(false);
		}
		fragment.mCommentRecyclerView.d.setRefreshing(true);
	}
}
