package com.solvitro.groupon.common;

import com.solvitro.groupon.common.util.FileCache;

/**
 * App-wide constants.
 */
public final class AppConstants {
    /** The app's own directory on storage, with a trailing slash. */
    public static final String ROOT_PATH = FileCache.getInstance().getStorageRoot() + "/zhuzhu/";

    private AppConstants() {
    }
}
