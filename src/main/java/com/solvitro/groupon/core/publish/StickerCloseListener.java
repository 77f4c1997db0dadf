/*
 * Each click that passes DebouncingOnClickListener's shared debounce reaches doClick, which calls
 * onStickerClose on the fragment given at construction, so rapid taps close the panel only once.
 */
package com.solvitro.groupon.core.publish;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click that hands off to PublishFilterFragment.onStickerClose, which closes the sticker panel.
 */
final class StickerCloseListener extends DebouncingOnClickListener {
    final PublishFilterFragment$$ViewBinder binder;
    final PublishFilterFragment fragment;

    StickerCloseListener(PublishFilterFragment$$ViewBinder binder, PublishFilterFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    /**
     * Called by the superclass only for clicks it lets through.
     */
    @Override
    public final void doClick(View view) {
        this.fragment.onStickerClose();
    }
}
