/*
 * Switches one comment row between 5 and 100 visible lines when its toggle control is clicked, and
 * changes the label to match. The new state is also stored in the CommentData, so the next
 * bindComment of that record restores it.
 */
package com.solvitro.groupon.core.merchant.theme.comment;

import android.view.View;

/**
 * 处理"查看全文"点击事件
 */
final class ExpandToggleListener implements View.OnClickListener {
    final CommentPage.CommentData data;
    final CommentNormalItem item;

    ExpandToggleListener(CommentNormalItem mItem, CommentPage.CommentData data1) {
        item = mItem;
        data = data1;
    }

    @Override
    public final void onClick(View view) {
        // The flag and the views change together, keeping the record and the visible row in step.
        if (ExpandToggleListener.this.data.expanded) {
            item.itemCommentNormalContent.setMaxLines(5);
            ExpandToggleListener.this.data.expanded = false;
            item.itemCommentNormalMore.setText("查看全文");
        } else {
            item.itemCommentNormalContent.setMaxLines(100);
            ExpandToggleListener.this.data.expanded = true;
            item.itemCommentNormalMore.setText("收起");
        }
    }

}
