/*
 * Debounced click handler that behaves the same as PublishViewClickListener, passing the clicked
 * view to PublishFragment.onViewClick. It stores the binder but never reads it.
 */
package com.solvitro.groupon.core.publish;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class PublishViewClickListenerAlt extends DebouncingOnClickListener {
    final PublishFragment$$ViewBinder binder;
    final PublishFragment fragment;

    PublishViewClickListenerAlt(PublishFragment$$ViewBinder publishFragment$$ViewBinder, PublishFragment publishFragment) {
        this.binder = publishFragment$$ViewBinder;
        this.fragment = publishFragment;
    }

    @Override
    public final void doClick(View view) {
        this.fragment.onViewClick(view);
    }
}
