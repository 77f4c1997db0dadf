/*
 * Process-wide singleton holding one shared list of bitmaps, which callers reach directly through
 * the public field; clearBitmaps recycles every live bitmap in it and then empties the list.
 */
package com.solvitro.groupon.core.publish;

import android.graphics.Bitmap;

import java.util.ArrayList;

public class BitmapCache {
    public static volatile BitmapCache instance = null;
    public ArrayList<Bitmap> bitmaps = new ArrayList<>();

    private BitmapCache() {
    }

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * cache, and the second check inside the lock stops two threads from both creating one.
     */
    public static BitmapCache getInstance() {
        if (instance == null) {
            synchronized (BitmapCache.class) {
                if (instance == null) {
                    instance = new BitmapCache();
                }
            }
        }
        return instance;
    }

    private void recycleAll() {
        for (int i = 0; i < bitmaps.size(); i++) {
            bitmaps.get(i).recycle();
        }
    }

    /**
     * The entry leaves the list before it is recycled, so every later index shifts down by one.
     */
    private void removeAt(int index) {
        Bitmap bitmap = bitmaps.get(index);
        bitmaps.remove(index);
        if (bitmap != null) {
            bitmap.recycle();
        }
    }

    public final void clearBitmaps() {
        for (int i = 0; i < bitmaps.size(); i++) {
            // Null entries and bitmaps that are already recycled are skipped.
            if (bitmaps.get(i) != null && !bitmaps.get(i).isRecycled()) {
                bitmaps.get(i).recycle();
            }
        }
        bitmaps.clear();
    }
}
