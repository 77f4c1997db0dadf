/*
 * When the search box gains focus while the bar is collapsed, this widens it with
 * animateSearchBar(true), requests focus and toggles the soft keyboard; losing focus does nothing.
 */
package com.solvitro.groupon.core.user.searchFrishs;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class SearchFocusListener implements android.view.View.OnFocusChangeListener {

	final SearchFrichsFragment fragment;

	SearchFocusListener(SearchFrichsFragment searchfrichsfragment) {
		fragment = searchfrichsfragment;
	}

	public final void onFocusChange(View view, boolean flag) {
		if (flag && !fragment.searchExpanded) {
			fragment.animateSearchBar(true);
			fragment.mFrishsSearchEditText.requestFocus();
			((InputMethodManager) fragment.mFrishsSearchEditText.getContext().getSystemService("input_method"))
					.toggleSoftInput(0, 2);
		}
	}
}
