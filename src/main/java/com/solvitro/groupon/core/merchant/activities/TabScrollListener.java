/*
 * Slides the activity's horizontal tab strip by a given pixel amount, measured from wherever the
 * strip is currently scrolled.
 */
package com.solvitro.groupon.core.merchant.activities;

import com.solvitro.groupon.core.information.ui.ScrollTab;

final class TabScrollListener implements ScrollTab.OnScrollToListener {
    final MerchantOldThemeActivity activity;

    TabScrollListener(final MerchantOldThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollTo(final int p0, final int p1) {
        final int scrollX = activity.tabHorizontalScrollView.getScrollX();
        // A direction of 0 scrolls right and any other value scrolls left. For example, with
        // scrollX 300 and p1 80 the target is 380 or 220, and y stays 0.
        if (p0 == 0) {
            activity.tabHorizontalScrollView.smoothScrollTo(scrollX + p1, 0);
        } else {
            activity.tabHorizontalScrollView.smoothScrollTo(scrollX - p1, 0);
        }
    }
}
