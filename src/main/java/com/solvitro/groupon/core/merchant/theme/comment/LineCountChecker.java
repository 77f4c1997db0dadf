/*
 * Posted by bindComment, it runs after the content text has been laid out and shows the toggle
 * control only when the text needs more than 5 lines.
 */
package com.solvitro.groupon.core.merchant.theme.comment;

import android.view.View;

/**
 * 计算评价行数，行数超过阈值时显示"查看全文"控件
 */
final class LineCountChecker implements Runnable {

    final CommentNormalItem item;

    LineCountChecker(CommentNormalItem commentNormalItem) {
        item=commentNormalItem;
    }

    @Override
    public final void run() {
        // getLineCount reports 0 until the text has a layout, which is why this check is posted
        // rather than run during binding.
        if (item.itemCommentNormalContent.getLineCount() > 5) {
            item.itemCommentNormalMore.setVisibility(View.VISIBLE);
        } else {
            item.itemCommentNormalMore.setVisibility(View.GONE);
        }
    }

}
