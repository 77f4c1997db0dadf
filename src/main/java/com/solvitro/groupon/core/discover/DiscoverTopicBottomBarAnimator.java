package com.solvitro.groupon.core.discover;

import android.widget.RelativeLayout;

/**
 * Negates the animator's Integer into the bottom margin, so 40 gives -40.
 */
final class DiscoverTopicBottomBarAnimator implements com.d.a.af.b_2 {
  final NewDiscoverTopicFragment fragment;

  DiscoverTopicBottomBarAnimator(NewDiscoverTopicFragment fragment) {
    this.fragment = fragment;
  }

  @Override public final void a(com.d.a.af animator) {
    // The cast requires the bar's parent to be a RelativeLayout.
    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) fragment.bottomBar.getLayoutParams();
    lp.bottomMargin = -(Integer) animator.m();
    fragment.bottomBar.setLayoutParams(lp);
  }
}
