/*
 * Starts deleting a share row. It stores the row position and the share id in the adapter, then
 * asks the adapter to show its delete dialog.
 */
package com.solvitro.groupon.core.merchant.details;

import android.view.View;

final class CommentPositionClickListener implements View.OnClickListener {
    final MerchantCommentRecyclerAdpter adapter;
    final int position;
    final MerchantDetailsLoader.ShareItem item;

    CommentPositionClickListener(MerchantCommentRecyclerAdpter merchantCommentRecyclerAdpter, int i, MerchantDetailsLoader.ShareItem shareItem) {
        this.adapter = merchantCommentRecyclerAdpter;
        this.position = i;
        this.item = shareItem;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.deletePosition = this.position;
        // The adapter field named userId receives the share id here, and ShareDialogClickListener
        // later passes it to deleteShare.
        this.adapter.userId = this.item.shareId;
        this.adapter.showDeleteDialog();
    }
}
