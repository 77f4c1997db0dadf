package com.solvitro.groupon.core.information.ui;

import android.support.design.widget.CoordinatorLayout;
import android.view.View;

import com.d.a.af;

final class ViewPagerOffsetListener implements af.b_2 {
    final ViewPagerBehavior behavior;
    final CoordinatorLayout layout;
    final View view;

    ViewPagerOffsetListener(ViewPagerBehavior behavior, CoordinatorLayout layout, View view) {
        this.behavior = behavior;
        this.layout = layout;
        this.view = view;
    }

    @Override
    public final void a(af animatorUpdate) {
        // The value must be an Integer; any other type throws ClassCastException on this cast.
        int updatedOffset = (Integer) animatorUpdate.m();
        // Each animation update pushes the offset straight to the behavior's header update.
        this.behavior.updateHeader(this.layout, this.view, updatedOffset);
    }
}
