/*
 * Sends a submitted comment for the current theme. It builds GET request 5911 with
 * user/commentArticle routing and dispatches it, then shows a loading dialog and changes the
 * comment dialog's visibility.
 */
package com.solvitro.groupon.core.merchant.theme;

import com.solvitro.groupon.common.util.DialogUtil;
import com.solvitro.groupon.common.xutils.http.RequestParams;
import com.solvitro.groupon.common.xutils.http.client.HttpRequest;
import com.solvitro.groupon.core.ApiConstants;
import com.solvitro.groupon.core.NetworkRequest;
import com.solvitro.groupon.core.RequestDispatcher;
import com.solvitro.groupon.ui.CommentDialog;

final class CommentSubmitListener implements CommentDialog.OnCommentSubmitListener {
    final ThemeActivity activity;

    CommentSubmitListener(ThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSubmit(String content) {
        // The submitted text is also stored in replyUserId before the request is built.
        this.activity.replyUserId = content;
        ThemeRequestManager manager = ThemeRequestManager.getInstance();
        ThemeActivity listener = activity;
        // articleId comes from themeId and toUserId from replyId, both read at the moment of
        // submission.
        String articleId = activity.themeId;
        String toUserId = activity.replyId;
        RequestParams params = new RequestParams();
        params.addParameter("_c", "user");
        params.addParameter("_a", "commentArticle");
        params.addParameter("articleId", articleId);
        params.addParameter("toUserId", toUserId);
        params.addParameter("content", content);
        params.addParameter("type", "2");
        // The activity is passed as the listener and ThemeRequestManager as the parser, the same
        // slots MerchantSearchRequester fills with its listener and itself.
        NetworkRequest req = new NetworkRequest(5911, ApiConstants.zzUrl, params, listener, manager);
        req.method = HttpRequest.HttpMethod.GET;
        RequestDispatcher.getInstance().dispatch(req);
        // The loading dialog appears only after the request has been handed to the dispatcher.
        DialogUtil.showMaterialLoading(activity, "正在发送评论...");
        this.activity.commentDialog.setVisibility(8);
    }
}
