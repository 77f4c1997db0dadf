package com.solvitro.groupon.core.merchant.map;

import com.d.a.af;

final class ListTopAnimationListener implements af.b_2 {
    final MapSearchFragment target;

    ListTopAnimationListener(MapSearchFragment target) {
        this.target = target;
    }

    @Override
    public final void a(af animation) {
        // The value from m() must be an Integer. It becomes the list's top margin on every update.
        target.shopListParams.topMargin = (int) (Integer) animation.m();
        target.mShopListLayout.setLayoutParams(target.shopListParams);
    }
}
