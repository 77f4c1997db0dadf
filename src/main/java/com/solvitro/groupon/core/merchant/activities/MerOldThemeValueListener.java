package com.solvitro.groupon.core.merchant.activities;

import com.d.a.af;

/**
 * Each callback casts the animator's value to Integer, stores it as swipeOffset and redraws every
 * row.
 */
final class MerOldThemeValueListener implements af.b_2{
    final MerOldThemeRecyclerAdapter adapter;

    MerOldThemeValueListener(MerOldThemeRecyclerAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public final void a(af animator){
        adapter.swipeOffset = (Integer) animator.m();
        adapter.notifyDataSetChanged();
    }
}
