package com.solvitro.groupon.core.merchant.map;

import android.view.View;

import com.solvitro.groupon.common.util.DensityUtil;
import com.d.a.af;
import com.d.c.a_2;

final class MapBarAnimationListener implements af.b_2 {
    final MapSearchFragment target;

    MapBarAnimationListener(MapSearchFragment target) {
        this.target = target;
    }

    @Override
    public final void a(af animation) {
        // The value from m() must be an Integer, because it is cast here.
        target.searchBarParams.topMargin = (int) (Integer) animation.m();
        // Side margins shrink from smallMargin by (smallMargin + 4dp) times o(). At o() of 1 they
        // reach minus 4dp.
        target.searchBarParams.leftMargin =
                target.smallMargin - (int) ((target.smallMargin + DensityUtil.dpToPx(target.context, 4.0f))
                        * animation.o());
        target.searchBarParams.rightMargin =
                target.smallMargin - (int) ((target.smallMargin + DensityUtil.dpToPx(target.context, 4.0f))
                        * animation.o());
        target.mMapSearchBar.setLayoutParams(target.searchBarParams);
        a_2.a(target.mSearchBut, animation.o());
        // The button hides only on an exact match with mediumMargin, and any other value shows it
        // again.
        if ((int) (Integer) animation.m() == target.mediumMargin) {
            target.mSearchBut.setVisibility(View.GONE);
        } else if (target.mSearchBut.getVisibility() == View.GONE) {
            target.mSearchBut.setVisibility(View.VISIBLE);
        }
    }
}
