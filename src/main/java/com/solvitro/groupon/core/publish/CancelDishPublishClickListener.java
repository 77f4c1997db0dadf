/*
 * Debounced click handler built from a PublishSelectDishFragment and its ButterKnife binder; each
 * click that DebouncingOnClickListener accepts calls the fragment's cancelPublish, and a repeat
 * arriving before it re-enables is dropped.
 */
package com.solvitro.groupon.core.publish;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class CancelDishPublishClickListener extends DebouncingOnClickListener {
    final PublishSelectDishFragment$$ViewBinder binder;
    final PublishSelectDishFragment target;

    CancelDishPublishClickListener(PublishSelectDishFragment$$ViewBinder publishSelectDishFragment$$ViewBinder, PublishSelectDishFragment publishSelectDishFragment) {
        super();
        this.binder = publishSelectDishFragment$$ViewBinder;
        this.target = publishSelectDishFragment;
    }

    @Override
    public final void doClick(View view) {
        this.target.cancelPublish();
    }
}
