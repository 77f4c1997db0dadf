/*
 * A tap on the search layout while collapsed calls the fragment's stored focus listener with true,
 * expanding the bar as if the box gained focus.
 */
package com.solvitro.groupon.core.user.searchFrishs;

import android.view.View;

final class SearchLayoutClickListener implements android.view.View.OnClickListener {

	final SearchFrichsFragment fragment;

	SearchLayoutClickListener(SearchFrichsFragment searchfrichsfragment) {
		fragment = searchfrichsfragment;
	}

	public final void onClick(View view) {
		if (!fragment.searchExpanded) {
			fragment.focusListener.onFocusChange(view, true);
		}
	}
}
