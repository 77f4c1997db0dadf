package com.solvitro.groupon.common.image.loader;

import android.graphics.Bitmap;

/**
 * How ImageLoader decodes one picture: the kind of source and the bitmap format.
 */
public final class DisplayOptions {
    /** null for an ordinary picture. */
    public final ImageConstants.ImageDisplayType displayType;
    /** null for the loader's default format. */
    public final Bitmap.Config bitmapConfig;

    private DisplayOptions(ImageOptionsBuilder builder) {
        this.displayType = builder.displayType;
        this.bitmapConfig = builder.bitmapConfig;
    }

    public static final class ImageOptionsBuilder {
        private ImageConstants.ImageDisplayType displayType;
        private Bitmap.Config bitmapConfig;

        public ImageOptionsBuilder displayType(ImageConstants.ImageDisplayType displayType) {
            this.displayType = displayType;
            return this;
        }

        public ImageOptionsBuilder bitmapConfig(Bitmap.Config bitmapConfig) {
            this.bitmapConfig = bitmapConfig;
            return this;
        }

        public DisplayOptions build() {
            return new DisplayOptions(this);
        }
    }
}
