package com.solvitro.groupon.common.imageloader.core.imageaware;

import android.widget.ImageView;

/**
 * An ImageView handed to ImageLoader as the target of a display.
 */
public final class ImageViewAware {
    private final ImageView imageView;

    public ImageViewAware(ImageView imageView) {
        this.imageView = imageView;
    }

    public ImageView getWrappedView() {
        return imageView;
    }
}
