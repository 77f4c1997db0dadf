package com.solvitro.groupon.core.publish.util;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts the photo files of a directory: names ending in .jpg, .jpeg or .png, in any case.
 */
final class PhotoFileFilter implements FilenameFilter {
    final StorageManager manager;

    PhotoFileFilter(StorageManager manager) {
        this.manager = manager;
    }

    @Override
    public boolean accept(File dir, String name) {
        String lower = name.toLowerCase();
        return lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".png");
    }
}
