/*
 * Stores the search box's laid-out width in editTextWidth; setupViews posts it so it runs after
 * layout, when getWidth has a real value.
 */
package com.solvitro.groupon.core.user.searchFrishs;

final class MeasureWidthRunnable implements Runnable {

	final SearchFrichsFragment fragment;

	MeasureWidthRunnable(SearchFrichsFragment searchfrichsfragment) {
		fragment = searchfrichsfragment;
	}

	public final void run() {
		fragment.editTextWidth = fragment.mFrishsSearchEditText.getWidth();
	}
}
