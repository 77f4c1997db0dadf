/*
 * Opens the album screen for the author of one share row, using the owning adapter's context ct
 * and the author's userId and nick.
 */
package com.solvitro.groupon.core.merchant.details;

import android.view.View;

import com.solvitro.groupon.core.user.album.AlbumActivity;

final class AlbumClickListener implements View.OnClickListener {
    final MerchantCommentRecyclerAdpter adapter;
    final MerchantDetailsLoader.ShareItem item;

    AlbumClickListener(MerchantCommentRecyclerAdpter merchantCommentRecyclerAdpter, MerchantDetailsLoader.ShareItem shareItem) {
        this.adapter = merchantCommentRecyclerAdpter;
        this.item = shareItem;
    }

    @Override
    public final void onClick(View view) {
        // This is skipped when the adapter already runs inside an AlbumActivity, so a tap there
        // does not stack a second album screen.
        if (!(this.adapter.ct instanceof AlbumActivity)) {
            AlbumActivity.start(this.adapter.ct, this.item.userId, this.item.nick);
        }
    }
}
