/*
 * Routes each click that ButterKnife's DebouncingOnClickListener lets through to
 * PublishSelectDishFragment.onAccomplishClick, so a second click arriving before the debounce
 * re-enables is dropped. The binder and target are both fixed at construction.
 */
package com.solvitro.groupon.core.publish;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class AccomplishClickListener extends DebouncingOnClickListener {
    final PublishSelectDishFragment$$ViewBinder binder;
    final PublishSelectDishFragment target;

    AccomplishClickListener(PublishSelectDishFragment$$ViewBinder publishSelectDishFragment$$ViewBinder, PublishSelectDishFragment publishSelectDishFragment) {
        super();
        this.binder = publishSelectDishFragment$$ViewBinder;
        this.target = publishSelectDishFragment;
    }

    @Override
    public final void doClick(View view) {
        this.target.onAccomplishClick();
    }
}
