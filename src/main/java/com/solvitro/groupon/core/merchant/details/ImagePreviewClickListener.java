/*
 * Opens the adapter's picture viewer on one share's images, starting at the index fixed when the
 * listener was created.
 */
package com.solvitro.groupon.core.merchant.details;

import android.view.View;

final class ImagePreviewClickListener implements View.OnClickListener {
    final MerchantCommentRecyclerAdpter adapter;
    final MerchantDetailsLoader.ShareItem item;
    final int position;

    ImagePreviewClickListener(MerchantCommentRecyclerAdpter merchantCommentRecyclerAdpter, MerchantDetailsLoader.ShareItem shareItem, int i) {
        this.adapter = merchantCommentRecyclerAdpter;
        this.item = shareItem;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.showPictures(this.item.images, this.position);
    }
}
