package com.solvitro.groupon.core.publish.ui;

import com.solvitro.groupon.core.publish.MyImageViewDrawableOverlay;

/**
 * A tap on the focused sticker deletes it from the page and tells its delete callback.
 */
final class OverlayTapListener implements MyImageViewDrawableOverlay.TapListener {
    final PreImageView view;

    OverlayTapListener(PreImageView view) {
        this.view = view;
    }

    @Override
    public final void onTap(LabelItem item) {
        view.overlayList.remove(item);
        view.drawableOverlay.removeLabelItem(item);
        if (item.deleteCallback != null) {
            item.deleteCallback.onDelete();
        }
    }
}
