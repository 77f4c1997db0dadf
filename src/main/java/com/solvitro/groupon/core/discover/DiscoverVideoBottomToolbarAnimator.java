package com.solvitro.groupon.core.discover;

import android.widget.RelativeLayout;

/**
 * Negates the animator's Integer into the bottom margin, so 40 gives -40.
 */
final class DiscoverVideoBottomToolbarAnimator implements com.d.a.af.b_2 {
  final NewDiscoverVideoFragment fragment;

  DiscoverVideoBottomToolbarAnimator(NewDiscoverVideoFragment fragment) {
    this.fragment = fragment;
  }

  @Override public final void a(com.d.a.af animator) {
    // The cast requires the toolbar's parent to be a RelativeLayout.
    RelativeLayout.LayoutParams l = (RelativeLayout.LayoutParams) fragment.bottomToolbar.getLayoutParams();
    l.bottomMargin = -(Integer) animator.m();
    fragment.bottomToolbar.setLayoutParams(l);
  }
}
