package com.solvitro.groupon.core.merchant.map;

import android.animation.ValueAnimator;

final class ListTopAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    final MapSearchFragment target;

    ListTopAnimationListener(MapSearchFragment target) {
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The value from getAnimatedValue() must be an Integer. It becomes the list's top margin on
        // every update.
        target.shopListParams.topMargin = (int) (Integer) animation.getAnimatedValue();
        target.mShopListLayout.setLayoutParams(target.shopListParams);
    }
}
