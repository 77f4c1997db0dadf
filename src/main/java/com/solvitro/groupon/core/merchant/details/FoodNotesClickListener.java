/*
 * Opens FoodNotesShowActivity for one share, passing the share id and the share's first image
 * through intent extras.
 */
package com.solvitro.groupon.core.merchant.details;

import android.content.Intent;
import android.view.View;

import com.solvitro.groupon.core.publish.foodnotes.FoodNotesShowActivity;

final class FoodNotesClickListener implements View.OnClickListener {
    final MerchantCommentRecyclerAdpter adapter;
    final MerchantDetailsLoader.ShareItem item;

    FoodNotesClickListener(MerchantCommentRecyclerAdpter merchantCommentRecyclerAdpter, MerchantDetailsLoader.ShareItem shareItem) {
        this.adapter = merchantCommentRecyclerAdpter;
        this.item = shareItem;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.adapter.ct, FoodNotesShowActivity.class);
        // The extra keys must match the ones the opened activity reads. Note that "shareUrl"
        // carries firstImage, not a page link.
        intent.putExtra("shareId", this.item.shareId);
        intent.putExtra("shareUrl", this.item.firstImage);
        this.adapter.ct.startActivity(intent);
    }
}
