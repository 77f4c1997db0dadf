package com.solvitro.groupon.core.publish;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes a bitmap to a file: PNG when the path ends in ".png", otherwise JPEG of quality 100.
 */
public final class BitmapSaver {
    private BitmapSaver() {
    }

    /** Saves bitmap at path, creating missing directories, and returns the path. */
    public static String save(String path, Bitmap bitmap) throws IOException {
        if (bitmap == null) {
            throw new IOException("no bitmap to save at " + path);
        }
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.isDirectory()) {
            dir.mkdirs();
        }
        Bitmap.CompressFormat format = path.toLowerCase().endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        FileOutputStream out = new FileOutputStream(file);
        try {
            if (!bitmap.compress(format, 100, out)) {
                throw new IOException("cannot encode " + path);
            }
            out.flush();
        } finally {
            out.close();
        }
        return path;
    }
}
