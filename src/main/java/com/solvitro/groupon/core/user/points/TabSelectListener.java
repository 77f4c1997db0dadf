/*
 * Moves the pager to the page whose tab was checked, matching the checked id against each child's
 * id and jumping without animation. It does nothing while the fragment's dragging flag is set, so
 * checks made by PageChangeListener during a swipe do not send the pager back.
 */
package com.solvitro.groupon.core.user.points;

import android.widget.RadioGroup;

final class TabSelectListener implements RadioGroup.OnCheckedChangeListener {
    final PointsFragment fragment;

    TabSelectListener(PointsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        if (!this.fragment.dragging) {
            for (int i = 0, count = this.fragment.mTitleTabGroup.getChildCount(); i < count; i++) {
                if (this.fragment.mTitleTabGroup.getChildAt(i).getId() == checkedId) {
                    this.fragment.mPointsTabViewPager.setCurrentItem(i, false);
                }
            }
        }
    }

}
