/*
 * Serves the guide fragment's prebuilt detailViews to a ViewPager, adding and removing the same
 * view objects instead of creating new ones.
 */
package com.solvitro.groupon.core.common;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

final class GuidePagerAdapter extends PagerAdapter {
    final GuideFragment fragment;

    GuidePagerAdapter(GuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        container.addView(this.fragment.detailViews[position]);
        return this.fragment.detailViews[position];
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(this.fragment.detailViews[position]);
    }

    @Override
    public final int getCount() {
        // The page count comes from appImages while the pages come from detailViews, so
        // detailViews must be at least as long as appImages.
        return this.fragment.appImages.length;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // This holds because instantiateItem returns the page view itself as its key.
        return view == object;
    }
}
