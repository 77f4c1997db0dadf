/*
 * After each drag step, and before the overlay redraws, clamps the sticker's centre to the
 * overlay's width and height. Only the centre is kept inside, so half a sticker can still hang
 * past an edge.
 */
package com.solvitro.groupon.core.publish.ui;

import com.solvitro.groupon.core.publish.MyImageViewDrawableOverlay;

/**
 * Keeps a dragged sticker's centre on the photo.
 */
final class OverlayChangeListener implements MyImageViewDrawableOverlay.ChangeListener {
    final PreImageView view;

    OverlayChangeListener(PreImageView view) {
        this.view = view;
    }

    @Override
    public final void onChange(LabelItem item) {
        int width = view.drawableOverlay.getWidth();
        int height = view.drawableOverlay.getHeight();
        // With a width of 1080, a centre at 1200 becomes 1080 and one at -30 becomes 0. Before
        // layout the width is 0, which pins the centre to 0.
        item.centerX = Math.max(0, Math.min(width, item.centerX));
        item.centerY = Math.max(0, Math.min(height, item.centerY));
    }
}
