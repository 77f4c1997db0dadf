/*
 * Opens PictureViewDialogActivity for the tapped gallery image. It passes the tapped index and the
 * adapter's whole URL list, so the viewer starts at that picture.
 */
package com.solvitro.groupon.core.merchant.details;

import android.content.Intent;
import android.view.View;

import com.solvitro.groupon.core.timeline.PictureViewDialogActivity;

final class GalleryImageClickListener implements View.OnClickListener {
    final MerchantDetailsGalleryAdapter adapter;
    /**
     * Fixed when the listener is built, so it is the index the view had at bind time.
     */
    final int position;

    GalleryImageClickListener(MerchantDetailsGalleryAdapter merchantDetailsGalleryAdapter, int i) {
        this.adapter = merchantDetailsGalleryAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(adapter.context, PictureViewDialogActivity.class);
        intent.putExtra("INTENT_PICTURE_CURRENT_POSITION", position);
        intent.putStringArrayListExtra("INTENT_FLAG_IMAGE_URLS_ARRAYLIST", adapter.imageUrls);
        adapter.context.startActivity(intent);
    }
}
