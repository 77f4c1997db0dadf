/*
 * Decodes a picture in two passes: first only its bounds, then at a power-of-two sample size. It
 * scales the result to fit 1280 px and writes it as a JPEG with a fresh name under the cache
 * directory's compress folder. An unreadable or unwritable picture falls back to the original
 * path.
 */
package com.solvitro.groupon.common.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.solvitro.groupon.base.ZzApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Makes the copy of a picture that is uploaded: at most 1280 px on the longer side, JPEG quality 80.
 */
public final class ImageCompressor {
    private static final int MAX_SIDE = 1280;

    private ImageCompressor() {
    }

    /** The path of the compressed copy, or the given path when the picture cannot be read or written. */
    public static String compress(String path) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return path;
        }
        int longer = Math.max(options.outWidth, options.outHeight);
        int sample = 1;
        // Halves while the halved side stays at least 1280, so the decode never comes out below
        // the target: a 4000×3000 picture gets sample 2 (4000/4 = 1000 < 1280) and decodes at
        // about 2000×1500.
        while (longer / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        // The exact fit, with min against 1 so smaller pictures keep their size: 2000×1500 gives
        // 0.64, which scales it to 1280×960.
        float scale = Math.min(1f, (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        if (scale < 1f) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
            bitmap.recycle();
            bitmap = scaled;
        }
        File dir = new File(ZzApp.getInstance().getCacheDir(), "compress");
        dir.mkdirs();
        // The millisecond prefix keeps repeated compressions of one file apart; a.png becomes the
        // current milliseconds, an underscore and a.png.jpg.
        File out = new File(dir, System.currentTimeMillis() + "_" + new File(path).getName() + ".jpg");
        try {
            FileOutputStream fos = new FileOutputStream(out);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            } finally {
                fos.close();
            }
            return out.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return path;
        } finally {
            bitmap.recycle();
        }
    }
}
