/*
 * Hides the soft keyboard and clears focus from the search box when the result list scrolls down
 * while the keyboard is active for that box.
 */
package com.solvitro.groupon.core.user.searchFrishs;

import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.InputMethodManager;

final class HideKeyboardOnScrollListener extends RecyclerView.OnScrollListener {

	final SearchFrichsFragment fragment;
	final InputMethodManager manager;

	HideKeyboardOnScrollListener(SearchFrichsFragment searchfrichsfragment, InputMethodManager inputmethodmanager) {
		fragment = searchfrichsfragment;
		manager = inputmethodmanager;
	}

	public final void onScrolled(RecyclerView recyclerview, int i, int j) {
		// j is the vertical scroll delta in pixels, so a scroll of 11 hides the keyboard, while 10
		// or any upward (negative) scroll does not.
		if (j > 10 && manager.isActive(fragment.mFrishsSearchEditText)) {
			fragment.mFrishsSearchEditText.clearFocus();
			manager.hideSoftInputFromWindow(fragment.mFrishsSearchEditText.getWindowToken(), 0);
		}
	}
}
