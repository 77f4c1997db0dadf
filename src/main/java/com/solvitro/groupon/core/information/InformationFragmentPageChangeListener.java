/*
 * Drives the fragment's scrolling tab strip from the view pager. onPageScrolled moves the
 * indicator toward a neighbouring tab during a drag, onPageSelected selects the tab and updates
 * the header, and onPageScrollStateChanged resets the drag state. currentTab (-1, 0 or 1),
 * lastOffset and tabClicked are fragment fields shared with the tab listener.
 */
package com.solvitro.groupon.core.information;

import android.support.v4.view.ViewPager;

import com.solvitro.groupon.base.UserActionTracker;
import com.solvitro.groupon.core.information.ui.ViewPagerBehavior;

final class InformationFragmentPageChangeListener
        implements ViewPager.OnPageChangeListener {
    final InformationFragment fragment;

    InformationFragmentPageChangeListener(InformationFragment paramInformationFragment) {
        this.fragment = paramInformationFragment;
    }

    @Override
    public final void onPageScrolled(int paramInt1, float paramFloat, int paramInt2) {
        // Skipped while a tab tap is moving the pager; tabClicked is cleared again as soon as a
        // drag starts.
        if (!this.fragment.tabClicked) {
            // Decide the drag direction from where the offset starts
            if (this.fragment.currentTab == 0) {
                // While no direction is set, an offset of 1 to 199 px sets -1, and an offset
                // within 200 px of the pager width sets 1. For example, with a width of 1080, any
                // offset above 880 sets 1.
                if ((paramInt2 > 0) && (paramInt2 < 200)) {
                    this.fragment.currentTab = -1;
                } else if ((paramInt2 > 0) && (paramInt2 > this.fragment.mInforListViewPager.getWidth() - 200)) {
                    this.fragment.currentTab = 1;
                }
            }
            // A jump of more than 200 px between two callbacks flips the direction and resets the
            // indicator. For example, lastOffset 1000 followed by 50 gives 950 > 200, so
            // currentTab becomes -1.
            if (this.fragment.lastOffset - paramInt2 > 200) {
                this.fragment.currentTab = -1;
                this.fragment.mInformationTab.resetIndicator();
            } else if (this.fragment.lastOffset - paramInt2 < -200) {
                this.fragment.currentTab = 1;
                this.fragment.mInformationTab.resetIndicator();
            }
            if (this.fragment.currentTab == -1) {
                // The two page indices are passed in opposite order for the two directions.
                this.fragment.mInformationTab.onPageScrolled(paramInt1, paramInt2, this.fragment.mInforListViewPager.getWidth(), paramInt1 + 1);
            }
            if (this.fragment.currentTab == 1) {
                this.fragment.mInformationTab.onPageScrolled(paramInt1 + 1, paramInt2, this.fragment.mInforListViewPager.getWidth(), paramInt1);
            }
            // Saved for the jump comparison in the next callback.
            this.fragment.lastOffset = paramInt2;
        }
    }

    @Override
    public final void onPageSelected(int paramInt) {
        this.fragment.currentPage = paramInt;
        // Copies the scroll container's horizontal position into the tab view before the animated
        // selection.
        this.fragment.mInformationTab.setScrollX(this.fragment.mInformationTabScroll.getScrollX());
        this.fragment.mInformationTab.selectTabAnimated(paramInt, this.fragment.tabClicked);
        // Whenever headerBehavior is set, it is assumed to be a ViewPagerBehavior.
        if (this.fragment.headerBehavior != null) {
            ((ViewPagerBehavior) this.fragment.headerBehavior).setCurrentPage(paramInt);
        }
        String str = this.fragment.mInformationTab.getTabTitle(paramInt);
        // Only these four tab titles are tracked; selecting any other tab records nothing.
        if (str.equals("Top Taste")) {
            UserActionTracker.getInstance().trackAction("Top Taste");
        } else if (str.equals("逛吃逛吃")) {
            UserActionTracker.getInstance().trackAction("逛吃逛吃");
        } else if (str.equals("美食圈")) {
            UserActionTracker.getInstance().trackAction("美食圈");
        } else if (str.equals("自厨房")) {
            UserActionTracker.getInstance().trackAction("自厨房");
        }
    }

    @Override
    public final void onPageScrollStateChanged(int paramInt) {
        // State 1 is dragging and state 0 is idle. A drag marks the move as user-driven, and idle
        // clears the direction and offset for the next gesture.
        if (paramInt == 1) {
            this.fragment.tabClicked = false;
        } else if (paramInt == 0) {
            this.fragment.currentTab = 0;
            this.fragment.lastOffset = 0;
        }
    }
}
