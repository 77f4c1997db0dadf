/*
 * Keeps PointsFragment's title tabs and sliding underline bar in step with the ViewPager. Scroll
 * state changes write the fragment's shared dragging flag, which TabSelectListener reads so that
 * tab checks made during a swipe do not move the pager. When the pager is settling, the radio
 * button for its current page is checked. On API 11 and up the bar follows the scroll through
 * translationX. Below that, it jumps to its slot by left margin once a page is selected.
 */
package com.solvitro.groupon.core.user.points;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.solvitro.groupon.common.util.DensityUtil;

final class PageChangeListener implements ViewPager.OnPageChangeListener {

    final PointsFragment fragment;

    PageChangeListener(PointsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        switch (state) {
            case android.support.v4.view.ViewPager.SCROLL_STATE_IDLE: {
                this.fragment.dragging = false;
                break;
            }
            case android.support.v4.view.ViewPager.SCROLL_STATE_DRAGGING: {
                this.fragment.dragging = true;
                break;
            }
            case android.support.v4.view.ViewPager.SCROLL_STATE_SETTLING: {
                // The page the pager is settling on decides which tab gets checked.
                int cuerrentItem = this.fragment.mPointsTabViewPager.getCurrentItem();
                // RadioGroup.check 需要的是子控件的 id，而不是下标
                View tab = this.fragment.mTitleTabGroup.getChildAt(cuerrentItem);
                if (tab != null) {
                    this.fragment.mTitleTabGroup.check(tab.getId());
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (Build.VERSION.SDK_INT >= 11) {
            // Each of the three tabs spans a third of the screen. With a 1080 px screen a third is
            // 360, so position 1 at offset 0.5 moves the bar to 360 + 180 = 540 px.
            int currPage = DensityUtil.screenWidth / 3;
            this.fragment.mGroupTabBar.setTranslationX(currPage * position + currPage * positionOffset);
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public final void onPageSelected(int position) {
        // A completed selection ends any drag, so later tab checks move the pager again.
        this.fragment.dragging = false;
        if (Build.VERSION.SDK_INT < 11) {
            int menuWidth = DensityUtil.dip2px(this.fragment.getActivity(), 64.0F);
            // Centers the 64dp bar inside its third. If 64dp is 192 px on a 1080 px screen, margin
            // = (360 − 192) / 2 = 84, so position 2 gets leftMargin 720 + 84 = 804.
            int margin = (DensityUtil.screenWidth / 3 - menuWidth) / 2;
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-2, -2);
            lp.leftMargin = DensityUtil.screenWidth / 3 * position + margin;
            this.fragment.mGroupTabBar.setLayoutParams(lp);
        }
    }

}
