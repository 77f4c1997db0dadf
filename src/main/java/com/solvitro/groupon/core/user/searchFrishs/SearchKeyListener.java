/*
 * Consumes Enter (key code 66, KEYCODE_ENTER) in the search box so it has no further effect; every
 * other key returns false and passes through.
 */
package com.solvitro.groupon.core.user.searchFrishs;

import android.view.KeyEvent;
import android.view.View;

final class SearchKeyListener implements android.view.View.OnKeyListener {

	final SearchFrichsFragment fragment;

	SearchKeyListener(SearchFrichsFragment searchfrichsfragment) {
		fragment = searchfrichsfragment;
	}

	public final boolean onKey(View view, int i, KeyEvent keyevent) {
		return i == 66;
	}
}
