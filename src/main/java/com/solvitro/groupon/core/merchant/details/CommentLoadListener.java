/*
 * Sends a callback from a comment row to the adapter's picture viewer for one share's images.
 */
package com.solvitro.groupon.core.merchant.details;

import com.marshalchen.ultimaterecyclerview.e_2;

final class CommentLoadListener implements e_2.a_2 {
    final MerchantCommentRecyclerAdpter adapter;
    final MerchantDetailsLoader.ShareItem item;

    @Override
    public final void a() {
    }

    CommentLoadListener(MerchantCommentRecyclerAdpter merchantCommentRecyclerAdpter, MerchantDetailsLoader.ShareItem shareItem) {
        this.adapter = merchantCommentRecyclerAdpter;
        this.item = shareItem;
    }

    @Override
    public final void a(int i) {
        // The int argument is passed as the position in item.images that the viewer opens at.
        this.adapter.showPictures(this.item.images, i);
    }
}
