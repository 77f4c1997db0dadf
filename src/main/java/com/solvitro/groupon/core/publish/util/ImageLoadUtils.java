package com.solvitro.groupon.core.publish.util;

import android.widget.ImageView;

import com.solvitro.groupon.common.image.loader.DisplayOptions;
import com.solvitro.groupon.common.util.ImageLoader;
import com.solvitro.groupon.common.imageloader.core.imageaware.ImageViewAware;

public final class ImageLoadUtils {
    private static void displayDrawableImage(String drawableName, ImageView imageView,
                    DisplayOptions options) {
        String uri = "drawable://" + drawableName;
        ImageLoader.getInstance().display(uri, new ImageViewAware(imageView), options, null, null);
    }

    private static void displayFileImage(String filePath, ImageView imageView,
                    DisplayOptions options) {
        String uri = "file://" + filePath;
        ImageLoader.getInstance().display(uri, new ImageViewAware(imageView), options, null, null);
    }
}
