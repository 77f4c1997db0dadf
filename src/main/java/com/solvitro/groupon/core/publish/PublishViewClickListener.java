/*
 * Debounced click handler that passes the clicked view itself to PublishFragment.onViewClick, so
 * one fragment method can serve several views. The stored binder plays no part.
 */
package com.solvitro.groupon.core.publish;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class PublishViewClickListener extends DebouncingOnClickListener {
    final PublishFragment$$ViewBinder binder;
    final PublishFragment fragment;

    PublishViewClickListener(PublishFragment$$ViewBinder publishFragment$$ViewBinder, PublishFragment publishFragment) {
        this.binder = publishFragment$$ViewBinder;
        this.fragment = publishFragment;
    }

    @Override
    public final void doClick(View view) {
        this.fragment.onViewClick(view);
    }
}
