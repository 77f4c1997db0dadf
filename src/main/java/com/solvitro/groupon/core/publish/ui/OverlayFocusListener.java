package com.solvitro.groupon.core.publish.ui;

import com.solvitro.groupon.core.publish.MyImageViewDrawableOverlay;

/**
 * A focused sticker moves to the end of the page's sticker list, so the saved picture draws it on
 * top as the overlay does.
 */
final class OverlayFocusListener implements MyImageViewDrawableOverlay.FocusListener {
    final PreImageView view;

    OverlayFocusListener(PreImageView view) {
        this.view = view;
    }

    @Override
    public final void onFocusChange(LabelItem newFocus, LabelItem oldFocus) {
        if (newFocus != null && view.overlayList.remove(newFocus)) {
            view.overlayList.add(newFocus);
        }
    }
}
