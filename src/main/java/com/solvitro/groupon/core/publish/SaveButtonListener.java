/*
 * Each click that passes the shared debounce of DebouncingOnClickListener reaches doClick, which
 * calls onPicSave on the fragment given at construction, so a double tap saves only once.
 */
package com.solvitro.groupon.core.publish;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click that hands off to PublishFilterFragment.onPicSave, which saves the edited pictures.
 */
final class SaveButtonListener extends DebouncingOnClickListener {
    final PublishFilterFragment$$ViewBinder binder;
    final PublishFilterFragment fragment;

    SaveButtonListener(PublishFilterFragment$$ViewBinder binder, PublishFilterFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    /**
     * Called by the superclass only for clicks it lets through.
     */
    @Override
    public final void doClick(View view) {
        this.fragment.onPicSave();
    }
}
