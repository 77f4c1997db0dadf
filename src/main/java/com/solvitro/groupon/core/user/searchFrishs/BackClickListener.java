/*
 * Debounced listener that the view binder attaches to the top bar back button; each click is
 * forwarded to the fragment's onClick, which switches on the view id.
 */
package com.solvitro.groupon.core.user.searchFrishs;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class BackClickListener extends DebouncingOnClickListener {

	final SearchFrichsFragment$$ViewBinder binder;
	final SearchFrichsFragment fragment;

	BackClickListener(SearchFrichsFragment$$ViewBinder viewbinder, SearchFrichsFragment searchfrichsfragment) {
		binder = viewbinder;
		fragment = searchfrichsfragment;
	}

	@Override
	public final void doClick(View view) {
		this.fragment.onClick(view);
	}
}
