/*
 * Keeps the picture screen's page number and caption in step with the page the pager has selected.
 */
package com.solvitro.groupon.core.timeline;

import android.support.v4.view.ViewPager;

final class PicturePageChangeListener implements ViewPager.OnPageChangeListener {
  final PictureViewDialogFragment fragment;

  PicturePageChangeListener(PictureViewDialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override public final void onPageScrollStateChanged(int state) {
  }

  @Override public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  @Override public final void onPageSelected(int position) {
    if (fragment.imageUrls != null && fragment.imageUrls.size() > 0 && fragment.pageNumberText != null) {
      // Positions start at 0 but are shown from 1: selecting page 0 shows "1", which totalText
      // follows with " / n".
      fragment.pageNumberText.setText("" + (position + 1));
    }

    // There may be fewer captions than images; past the last caption, the previous text stays on
    // screen.
    if(position < fragment.descriptions.size()) {
      fragment.subDescText.setText(fragment.descriptions.get(position));
    }
  }
}
