/*
 * Debounced click handler that forwards each accepted click to PublishFragment.cancelPublish(). It
 * stores the binder alongside the fragment, but only the fragment is used when a click arrives.
 */
package com.solvitro.groupon.core.publish;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class CancelPublishClickListener extends DebouncingOnClickListener {
    final PublishFragment$$ViewBinder binder;
    final PublishFragment fragment;

    CancelPublishClickListener(PublishFragment$$ViewBinder publishFragment$$ViewBinder, PublishFragment publishFragment) {
        this.binder = publishFragment$$ViewBinder;
        this.fragment = publishFragment;
    }

    @Override
    public final void doClick(View view) {

        this.fragment.cancelPublish();
    }
}
