package com.solvitro.groupon.core.user.album;

import com.d.a.af;

final class DynamicFragmentMarginListener implements af.b_2 {
  final DynamicFragment target;

  DynamicFragmentMarginListener(DynamicFragment target) {
    this.target = target;
  }

  @Override
  public final void a(af animator) {
    // The animated value must be an Integer. setLayoutParams is what gets the new margin laid out.
    target.bottomBarParams.bottomMargin = (Integer) animator.m();
    target.dynamicBottomBar.setLayoutParams(target.bottomBarParams);
  }
}
