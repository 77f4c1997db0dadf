/*
 * Scrolls the tab strip's container by a delta reported by the tab view. Direction 0 adds
 * paramInt2 to scrollX and any other direction subtracts it; with scrollX 100 and delta 40, the
 * target is 140 or 60.
 */
package com.solvitro.groupon.core.information;

import com.solvitro.groupon.core.information.ui.ScrollTab;

final class InformationFragmentTabScrollListener
        implements ScrollTab.OnScrollToListener {
    final InformationFragment fragment;

    InformationFragmentTabScrollListener(InformationFragment paramInformationFragment) {
        this.fragment = paramInformationFragment;
    }

    @Override
    public final void onScrollTo(int paramInt1, int paramInt2) {
        int i = this.fragment.mInformationTabScroll.getScrollX();
        if (paramInt1 == 0) {
            this.fragment.mInformationTabScroll.smoothScrollTo(i + paramInt2, 0);
            return;
        }
        this.fragment.mInformationTabScroll.smoothScrollTo(i - paramInt2, 0);
    }
}
