package com.solvitro.groupon.common.image.loader;

/**
 * Constants of DisplayOptions.
 */
public final class ImageConstants {
    private ImageConstants() {
    }

    /** The kind of source a picture is taken from. */
    public enum ImageDisplayType {
        /** A frame of a local video file. */
        VIDEO_THUMBNAIL
    }
}
