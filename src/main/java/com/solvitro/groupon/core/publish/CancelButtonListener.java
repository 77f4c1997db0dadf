/*
 * Each click that passes the shared debounce of DebouncingOnClickListener reaches doClick, which
 * calls onBtnCancel on the fragment this listener was built with, so quick repeated taps cancel
 * only once.
 */
package com.solvitro.groupon.core.publish;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click that hands off to PublishFilterFragment.onBtnCancel, which handles the cancel button.
 */
final class CancelButtonListener extends DebouncingOnClickListener {
    final PublishFilterFragment$$ViewBinder binder;
    final PublishFilterFragment fragment;

    CancelButtonListener(PublishFilterFragment$$ViewBinder binder, PublishFilterFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    /**
     * Called by the superclass only for clicks it lets through.
     */
    @Override
    public final void doClick(View view) {
        this.fragment.onBtnCancel();
    }
}
