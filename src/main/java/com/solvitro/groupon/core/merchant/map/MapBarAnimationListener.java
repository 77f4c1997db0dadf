package com.solvitro.groupon.core.merchant.map;

import android.animation.ValueAnimator;
import android.view.View;

import com.solvitro.groupon.common.util.DensityUtil;

final class MapBarAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    final MapSearchFragment target;

    MapBarAnimationListener(MapSearchFragment target) {
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The value from getAnimatedValue() must be an Integer, because it is cast here.
        target.searchBarParams.topMargin = (int) (Integer) animation.getAnimatedValue();
        // Side margins shrink from smallMargin by (smallMargin + 4dp) times getAnimatedFraction().
        // At getAnimatedFraction() of 1 they reach minus 4dp.
        target.searchBarParams.leftMargin =
                target.smallMargin - (int) ((target.smallMargin + DensityUtil.dpToPx(target.context, 4.0f))
                        * animation.getAnimatedFraction());
        target.searchBarParams.rightMargin =
                target.smallMargin - (int) ((target.smallMargin + DensityUtil.dpToPx(target.context, 4.0f))
                        * animation.getAnimatedFraction());
        target.mMapSearchBar.setLayoutParams(target.searchBarParams);
        target.mSearchBut.setAlpha(animation.getAnimatedFraction());
        // The button hides only on an exact match with mediumMargin, and any other value shows it
        // again.
        if ((int) (Integer) animation.getAnimatedValue() == target.mediumMargin) {
            target.mSearchBut.setVisibility(View.GONE);
        } else if (target.mSearchBut.getVisibility() == View.GONE) {
            target.mSearchBut.setVisibility(View.VISIBLE);
        }
    }
}
