/*
 * Forwards a click on a comment row to the CommentNormalItem's clickListener, passing that row's
 * CommentData. The listener is read at click time, and nothing happens while it is null.
 */
package com.solvitro.groupon.core.merchant.theme.comment;

import android.view.View;

/**
 * 处理Item点击事件
 */
final class ItemClickListener implements View.OnClickListener {

    final CommentPage.CommentData data;
    final CommentNormalItem item;

    ItemClickListener(CommentNormalItem commentNormalItem, CommentPage.CommentData data1) {
        item=commentNormalItem;
        data=data1;
    }

    @Override
    public final void onClick(View view) {
        if (item.clickListener != null) {
            item.clickListener.onAction(ItemClickListener.this.data);
        }
    }
}
