/*
 * Debounced click handler that forwards each accepted click to PublishFragment.publishContent().
 * Clicks that arrive before the debounce resets are ignored, and the stored binder is not used.
 */
package com.solvitro.groupon.core.publish;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class PublishContentClickListener extends DebouncingOnClickListener {
    final PublishFragment$$ViewBinder binder;
    final PublishFragment fragment;

    PublishContentClickListener(PublishFragment$$ViewBinder publishFragment$$ViewBinder, PublishFragment publishFragment) {
        this.binder = publishFragment$$ViewBinder;
        this.fragment = publishFragment;
    }

    @Override
    public final void doClick(View view) {
        this.fragment.publishContent();
    }
}
