/*
 * Starts a fresh search on every text change: it copies the box text into keyword, resets to page
 * 1 in replace mode and calls searchUsers. The before and after callbacks are empty.
 */
package com.solvitro.groupon.core.user.searchFrishs;

import android.text.Editable;
import android.text.TextWatcher;

final class SearchTextWatcher implements TextWatcher {

	final SearchFrichsFragment fragment;

	SearchTextWatcher(SearchFrichsFragment searchfrichsfragment) {
		fragment = searchfrichsfragment;
	}

	public final void afterTextChanged(Editable editable) {
	}

	public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
	}

	public final void onTextChanged(CharSequence charsequence, int i, int j, int k) {
		// Each change sends its own request, so typing "abc" sends three.
		fragment.keyword = fragment.mFrishsSearchEditText.getText().toString();
		fragment.loadingMore = false;
		fragment.page = 1;
		fragment.searchUsers();
	}
}
