package com.solvitro.groupon.common;

/**
 * Directories the app sets up at start.
 */
public final class AppPaths {
    /** Directory of recorded and downloaded media, set by the application at start. */
    public static String mediaDir;

    private AppPaths() {
    }
}
