/*
 * Copies each animation frame's value into the adapter's swipeOffset and redraws the whole list.
 */
package com.solvitro.groupon.core.merchant.activities;

import android.animation.ValueAnimator;

final class MerOldThemeValueListener implements ValueAnimator.AnimatorUpdateListener{
    final MerOldThemeRecyclerAdapter adapter;

    MerOldThemeValueListener(MerOldThemeRecyclerAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator){
        // The cast requires an animator that produces Integer values, such as one built with
        // ofInt.
        adapter.swipeOffset = (Integer) animator.getAnimatedValue();
        adapter.notifyDataSetChanged();
    }
}
