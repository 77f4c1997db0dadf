package com.solvitro.groupon.core.user.searchFrishs;

import com.d.a.af;

final class SearchWidthUpdateListener implements af.b_2 {

	final SearchFrichsFragment fragment;

	SearchWidthUpdateListener(SearchFrichsFragment searchfrichsfragment) {
		fragment = searchfrichsfragment;
	}

	@Override
	public final void a(af animator) {
		// Reassigning the params makes the view lay out again. Changing width alone would not.
		fragment.editLayoutParams.width = ((Integer) animator.m()).intValue();
		fragment.mFrishsSearchEditText.setLayoutParams(fragment.editLayoutParams);
		com.d.c.a_2.a(fragment.mSearchDelectBut, animator.o());
	}
}
