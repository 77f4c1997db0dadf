/*
 * Follows the app bar's collapse: every offset change goes to the fragment as a fraction, and the
 * recycler view's a is called only when the bar crosses between fully expanded and not.
 */
package com.solvitro.groupon.core.user.album;

import android.support.design.widget.AppBarLayout;

final class DynamicFragmentOffsetListener implements AppBarLayout.OnOffsetChangedListener {
  final DynamicFragment target;

  final int scrollRange;

  DynamicFragmentOffsetListener(DynamicFragment target, int scrollRange) {
    this.target = target;
    this.scrollRange = scrollRange;
  }

  @Override
  public final void onOffsetChanged(AppBarLayout layout, int offset) {
    // Float division keeps the fraction: offset -150 over range 300 gives -0.5, where int division
    // would give 0.
    target.applyHeaderScroll((float) offset / scrollRange);
    if (offset == 0 && !target.isAppBarExpanded) {
      target.mUserDynamicRecyclerview.a(true);
      target.isAppBarExpanded = true;
    } else if (offset != 0 && target.isAppBarExpanded) {
      target.mUserDynamicRecyclerview.a(false);
      target.isAppBarExpanded = false;
    }
  }
}
