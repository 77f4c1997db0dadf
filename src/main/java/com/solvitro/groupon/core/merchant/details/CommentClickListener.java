/*
 * Opens the comment detail screen for a share when a user id is stored, and otherwise shows a
 * login notice and opens login. It also records in the adapter which row was last opened, so the
 * adapter's pending comment count applies to one row at a time.
 */
package com.solvitro.groupon.core.merchant.details;

import android.view.View;
import android.widget.Toast;

import com.solvitro.customer.R;
import com.solvitro.groupon.common.api.ContextHolder;
import com.solvitro.groupon.core.timeline.CommentDetailActivity;
import com.solvitro.groupon.core.user.login.LoginActivity;

final class CommentClickListener implements View.OnClickListener {
    final MerchantCommentRecyclerAdpter adapter;
    final MerchantDetailsLoader.ShareItem item;
    final int position;

    CommentClickListener(MerchantCommentRecyclerAdpter merchantCommentRecyclerAdpter, MerchantDetailsLoader.ShareItem shareItem, int i) {
        this.adapter = merchantCommentRecyclerAdpter;
        this.item = shareItem;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        String str = ContextHolder.getInstance().getSettings().uid;
        // A uid that is null or made only of spaces counts as logged out; for example, "  "
        // becomes an empty string here. Login is opened with no callback, so the tap is not
        // repeated afterwards.
        if (str == null || str.replaceAll(" ", "").length() <= 0) {
            Toast.makeText(this.adapter.ct, (int) R.string.user_login_notification, 0).show();
            LoginActivity.launch(this.adapter.ct, null);
            return;
        }
        // The stored uid is passed along with the share id.
        CommentDetailActivity.start(this.adapter.ct, this.item.shareId, str);
        // Only when the tapped row differs from the last one is its pending comment count reset.
        // Then the new row is remembered.
        if (this.adapter.commentPosition != this.position) {
            this.adapter.pendingCommentIncrement = 0;
            this.adapter.commentPosition = this.position;
        }
    }
}
