/*
 * Applies each frame of the search bar animation: it writes the animated width into the shared
 * layout params and fades the clear button in step.
 */
package com.solvitro.groupon.core.user.searchFrishs;

import android.animation.ValueAnimator;

final class SearchWidthUpdateListener implements ValueAnimator.AnimatorUpdateListener {

	final SearchFrichsFragment fragment;

	SearchWidthUpdateListener(SearchFrichsFragment searchfrichsfragment) {
		fragment = searchfrichsfragment;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator animator) {
		// Reapplying the params makes the new width take effect. A fraction of 0.5 gives the
		// button alpha 0.5, and in reverse the fraction falls back to 0.
		fragment.editLayoutParams.width = ((Integer) animator.getAnimatedValue()).intValue();
		fragment.mFrishsSearchEditText.setLayoutParams(fragment.editLayoutParams);
		fragment.mSearchDelectBut.setAlpha(animator.getAnimatedFraction());
	}
}
