package com.solvitro.groupon.core.publish;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Removes the image at the captured position from mImages, the bitmap cache and the draft
 * filters, then redraws the grid.
 */
final class RemoveImageClickListener implements View.OnClickListener {
    final int position;
    final PublishFragment.ImageAdapter adapter;

    RemoveImageClickListener(PublishFragment.ImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        adapter.fragment.mImages.remove(position);

        // These bounds checks let the cache and draft lists be shorter than mImages without
        // throwing.
        if (position < BitmapCache.getInstance().bitmaps.size()) {
            Bitmap bitmap = BitmapCache.getInstance().bitmaps.get(position);
            BitmapCache.getInstance().bitmaps.remove(position);
            if (bitmap != null) {
                bitmap.recycle();
            }
        }

        if (position < PublishDraft.getInstance().gpuFilters.size()) {
            PublishDraft.getInstance().removeAt(position);
        }

        adapter.fragment.refreshImageGrid();
    }
}
