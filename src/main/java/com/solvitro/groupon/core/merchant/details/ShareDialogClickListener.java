/*
 * Confirm action of the delete dialog. It passes the adapter and the share id that
 * CommentPositionClickListener stored in adapter.userId to ShareApi.deleteShare, then closes the
 * dialog.
 */
package com.solvitro.groupon.core.merchant.details;

import android.view.View;

import com.solvitro.groupon.core.discover.ShareApi;
import com.solvitro.groupon.ui.AnimatedDialog;

final class ShareDialogClickListener implements View.OnClickListener {
    final MerchantCommentRecyclerAdpter adapter;
    final AnimatedDialog dialog;

    ShareDialogClickListener(MerchantCommentRecyclerAdpter merchantCommentRecyclerAdpter, AnimatedDialog animatedDialog) {
        this.adapter = merchantCommentRecyclerAdpter;
        this.dialog = animatedDialog;
    }

    @Override
    public final void onClick(View view) {
        ShareApi.getInstance().deleteShare(this.adapter, this.adapter.userId);
        this.dialog.dismiss();
    }
}
