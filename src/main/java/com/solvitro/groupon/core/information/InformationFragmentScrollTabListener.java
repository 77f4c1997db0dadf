/*
 * Tab tap handler. It sets tabClicked before switching the pager, so the page change listener
 * skips its drag logic and animates the selection as a tap.
 */
package com.solvitro.groupon.core.information;

import com.solvitro.groupon.core.information.ui.ScrollTab;

final class InformationFragmentScrollTabListener
        implements ScrollTab.OnTabSelectListener {
    final InformationFragment fragment;

    InformationFragmentScrollTabListener(InformationFragment paramInformationFragment) {
        this.fragment = paramInformationFragment;
    }

    @Override
    public final void onTabSelected(int paramInt) {
        this.fragment.tabClicked = true;
        this.fragment.mInforListViewPager.setCurrentItem(paramInt);
    }
}
