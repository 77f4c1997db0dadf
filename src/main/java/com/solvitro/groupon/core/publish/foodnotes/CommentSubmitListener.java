package com.solvitro.groupon.core.publish.foodnotes;

import android.view.View;

import com.solvitro.groupon.common.util.DialogUtil;
import com.solvitro.groupon.core.merchant.theme.ThemeRequestManager;
import com.solvitro.groupon.ui.CommentDialog;

/**
 * Handles a comment submit from the dialog. The id of the comment replied to is read from
 * activity.replyCommentId, so it must be set before onSubmit runs.
 */
final class CommentSubmitListener implements CommentDialog.OnCommentSubmitListener {
    final FoodNotesShowActivity activity;

    CommentSubmitListener(FoodNotesShowActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onSubmit(String content) {

        // Stores the text before the request goes out, so the activity still holds it when the
        // reply comes back.
        activity.commentContent = content;
        ThemeRequestManager.getInstance().requestShareComment(activity,
                activity.shareId, activity.replyCommentId, content);
        DialogUtil.showMaterialLoading(activity, "正在发送评论...");
        activity.commentDialog.setVisibility(View.GONE);
    }
}
