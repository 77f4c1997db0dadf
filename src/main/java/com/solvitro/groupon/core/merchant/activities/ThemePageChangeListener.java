/*
 * Keeps the activity's ScrollTab indicator in step with finger drags on the theme ViewPager. It
 * works out the drag direction from the pixel offsets, resets that state when the pager goes idle,
 * and selects the matching tab when a page settles. It shares tabIndex, lastTabIndex, themeLoaded
 * and currentItem with the activity and the other theme listeners.
 */
package com.solvitro.groupon.core.merchant.activities;

import android.support.v4.view.ViewPager;

final class ThemePageChangeListener implements ViewPager.OnPageChangeListener {
    final MerchantOldThemeActivity activity;

    ThemePageChangeListener(final MerchantOldThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrolled(final int p0, final float p1, final int p2) {
        // themeLoaded is true while a tab tap is driving the page change, so the indicator then
        // skips this drag tracking.
        if (!activity.themeLoaded) {
            // Work out the drag direction from the pixel offset near either edge
            if (activity.tabIndex == 0) {
                if (p2 > 0 && p2 < 200) {
                    activity.tabIndex = -1;
                } else if (p2 > 0 && p2 > activity.allTheme.getWidth() - 200) {
                    activity.tabIndex = 1;
                }
            }
            // A jump of more than 200 px in offset since the last callback is treated as a new
            // direction and resets the indicator. For example, a last offset of 900 and a current
            // one of 50 gives a difference of 850, which sets -1.
            if (activity.lastTabIndex - p2 > 200) {
                activity.tabIndex = -1;
                activity.scrollTab.resetIndicator();
            } else if (activity.lastTabIndex - p2 < -200) {
                activity.tabIndex = 1;
                activity.scrollTab.resetIndicator();
            }
            // For -1 the indicator moves from page p0 toward p0+1, and for 1 from p0+1 toward p0.
            // Both use the pager width as the full span.
            if (activity.tabIndex == -1) {
                activity.scrollTab.onPageScrolled(p0, p2, activity.allTheme.getWidth(), p0 + 1);
            }
            if (activity.tabIndex == 1) {
                activity.scrollTab.onPageScrolled(p0 + 1, p2, activity.allTheme.getWidth(), p0);
            }
            // Stored so the next callback can measure the jump.
            activity.lastTabIndex = p2;
        }
    }

    @Override
    public final void onPageSelected(final int p0) {
        activity.currentItem = p0;
        // The strip's current scroll is copied first so the tab animation starts from where the
        // strip actually is.
        activity.scrollTab.setScrollX(activity.tabHorizontalScrollView.getScrollX());
        activity.scrollTab.selectTabAnimated(p0, activity.themeLoaded);
    }

    @Override
    public final void onPageScrollStateChanged(final int p0) {
        // The states are ViewPager's constants: 1 is dragging, which hands control back to drag
        // tracking, and 0 is idle, which clears the direction and the last offset for the next
        // gesture.
        if (p0 == 1) {
            activity.themeLoaded = false;
        } else if (p0 == 0) {
            activity.tabIndex = 0;
            activity.lastTabIndex = 0;
        }
    }
}
