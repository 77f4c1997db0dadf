/*
 * Animation listener for an ExpandableTextView: at start it passes the view's contentView and
 * targetHeight to ExpandableTextView.startToggle, and at end it calls finishToggle with the view;
 * repeats are ignored.
 */
package com.solvitro.groupon.ui;

import android.view.animation.Animation;

final class ExpandAnimationListener implements Animation.AnimationListener {

	final ExpandableTextView textView;

	ExpandAnimationListener(ExpandableTextView view) {
		textView = view;
	}

	@Override
	public final void onAnimationStart(Animation animation) {
		ExpandableTextView.startToggle(textView.contentView, textView.targetHeight);
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		// The animation is cleared from the view before finishToggle runs.
		textView.clearAnimation();
		ExpandableTextView.finishToggle(textView);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}
}
