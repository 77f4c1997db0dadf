/*
 * Follows the app bar's vertical offset and calls the comment list's a() only when the offset
 * crosses between zero-or-positive and negative.
 */
package com.solvitro.groupon.core.user.searchFrishs;

import android.support.design.widget.AppBarLayout;

final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {

	final SearchFrichsFragment fragment;

	AppBarOffsetListener(SearchFrichsFragment searchfrichsfragment) {
		fragment = searchfrichsfragment;
	}

	public final void onOffsetChanged(AppBarLayout appbarlayout, int i) {
		// appBarExpanded remembers the last side, so offsets 0, -5, -10 give at most one a(true)
		// at 0, then one a(false) at -5 and nothing at -10.
		if (i >= 0 && !fragment.appBarExpanded) {
			fragment.mCommentRecyclerView.a(true);
			fragment.appBarExpanded = true;
			return;
		}
		if (i < 0 && fragment.appBarExpanded) {
			fragment.mCommentRecyclerView.a(false);
			fragment.appBarExpanded = false;
		}
	}
}
