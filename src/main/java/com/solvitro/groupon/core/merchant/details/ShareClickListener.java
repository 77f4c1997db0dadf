/*
 * Shows a ShareDialog and shares one user share through ShareManager.shareToWeixin. The title is
 * built from the author's nick, the text from the share content, plus one image and a link formed
 * from ApiConstants.shareUrl and the share id.
 */
package com.solvitro.groupon.core.merchant.details;

import android.view.View;

import com.solvitro.groupon.common.api.ShareManager;
import com.solvitro.groupon.core.ApiConstants;
import com.solvitro.groupon.ui.ShareDialog;

final class ShareClickListener implements View.OnClickListener {
    final MerchantCommentRecyclerAdpter adapter;
    final MerchantDetailsLoader.ShareItem item;

    ShareClickListener(MerchantCommentRecyclerAdpter merchantCommentRecyclerAdpter, MerchantDetailsLoader.ShareItem shareItem) {
        this.adapter = merchantCommentRecyclerAdpter;
        this.item = shareItem;
    }

    @Override
    public final void onClick(View view) {
        // The adapter's context is cast to MerchantDetailsActivity, so this works only for rows
        // hosted in that activity; any other host throws ClassCastException.
        this.adapter.dialog = new ShareDialog((MerchantDetailsActivity) this.adapter.ct);
        this.adapter.dialog.show();
        ShareManager.getInstance(this.adapter.ct);
        MerchantDetailsActivity merchantDetailsActivity = (MerchantDetailsActivity) this.adapter.ct;
        // Video shares use their snapshot, and other shares use images.get(0), so a non-video
        // share needs at least one image here. The title for nick "Lily" is "Lily的分享".
        ShareManager.shareToWeixin(merchantDetailsActivity, String.valueOf(this.item.nick) + "的分享", this.item.content, this.item.snapshot != null ? this.item.snapshot : this.item.images.get(0), String.valueOf(ApiConstants.shareUrl) + this.item.shareId);
    }
}
