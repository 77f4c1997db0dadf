/*
 * Copies a file by streaming it through an 8 KB buffer, so a file of any size passes without being
 * held in memory.
 */
package com.solvitro.groupon.common;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File helpers.
 */
public final class CommonUtils {
    private CommonUtils() {
    }

    /** Copies the bytes of source into target, replacing it. */
    public static void copyFile(File source, File target) throws IOException {
        InputStream in = new FileInputStream(source);
        try {
            // Opened only after the source has opened, so a missing source throws before the
            // target is created or emptied.
            OutputStream out = new FileOutputStream(target);
            try {
                byte[] buffer = new byte[8192];
                int n;
                // Only the n bytes read are written, since a read may fill just part of the
                // buffer.
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }
}
