/*
 * Starts VideoPlayActivity for a video share, passing the video under "path" and the snapshot
 * under "imageUrl". Both fields are set only for shares whose data has no "images" key.
 */
package com.solvitro.groupon.core.merchant.details;

import android.content.Intent;
import android.view.View;

import com.solvitro.groupon.core.discover.VideoPlayActivity;

final class VideoClickListener implements View.OnClickListener {
    final MerchantCommentRecyclerAdpter adapter;
    final MerchantDetailsLoader.ShareItem item;

    VideoClickListener(MerchantCommentRecyclerAdpter merchantCommentRecyclerAdpter, MerchantDetailsLoader.ShareItem shareItem) {
        this.adapter = merchantCommentRecyclerAdpter;
        this.item = shareItem;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.adapter.ct, VideoPlayActivity.class);
        intent.putExtra("path", this.item.video);
        intent.putExtra("imageUrl", this.item.snapshot);
        this.adapter.ct.startActivity(intent);
    }
}
