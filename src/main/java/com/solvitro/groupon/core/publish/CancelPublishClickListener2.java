/*
 * Debounced click handler built from a PublishSelectCanteenFragment and its ButterKnife binder;
 * every click DebouncingOnClickListener accepts calls that fragment's cancelPublish, while a quick
 * repeat before re-enabling is ignored.
 */
package com.solvitro.groupon.core.publish;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class CancelPublishClickListener2 extends DebouncingOnClickListener {
    final PublishSelectCanteenFragment$$ViewBinder binder;
    final PublishSelectCanteenFragment target;

    CancelPublishClickListener2(PublishSelectCanteenFragment$$ViewBinder publishSelectCanteenFragment$$ViewBinder, PublishSelectCanteenFragment publishSelectCanteenFragment) {
        super();
        this.binder = publishSelectCanteenFragment$$ViewBinder;
        this.target = publishSelectCanteenFragment;
    }

    @Override
    public final void doClick(View view) {
        this.target.cancelPublish();
    }
}
