// Stand-in for the Umeng social SDK's share image (a share service that can't be had here).
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

public class UMImage extends UMediaObject {
    /** A path or URL, or the size of an in-memory bitmap. */
    public final String source;

    public UMImage(Context context, String pathOrUrl) {
        source = pathOrUrl;
    }

    public UMImage(Context context, File file) {
        source = file.getAbsolutePath();
    }

    public UMImage(Context context, Bitmap bitmap) {
        source = "bitmap " + bitmap.getWidth() + "x" + bitmap.getHeight();
    }
}
