/*
 * On click, opens the album screen for the comment's author, using the adapter's public context
 * and the comment's share user id and name.
 */
package com.solvitro.groupon.core.merchant;

import android.view.View;

import com.solvitro.groupon.common.bean.response.MerchantComment;
import com.solvitro.groupon.core.user.album.AlbumActivity;

final class MerchantCommentAlbumClickListener implements View.OnClickListener {
    final MerchantDetailsCommAdapter adapter;
    final MerchantComment comment;

    MerchantCommentAlbumClickListener(MerchantDetailsCommAdapter adapter, MerchantComment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public final void onClick(View v) {
        AlbumActivity.start(adapter.context, comment.shareUserId, comment.shareUserName);
    }
}
