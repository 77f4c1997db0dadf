/*
 * Handles the comment dialog's submit action. A non-blank comment is stored on the activity and
 * sent as a GET request to the shared API URL, carrying the article id, the reply-target user id
 * and a fixed type of 1. The request is built with the activity and the InformationArticleService
 * instance and passed to the global dispatcher. The dialog is then hidden behind a loading
 * indicator.
 */
package com.solvitro.groupon.core.information;

import com.solvitro.groupon.core.ApiConstants;
import com.solvitro.groupon.core.NetworkRequest;
import com.solvitro.groupon.core.RequestDispatcher;
import com.solvitro.groupon.common.util.DialogUtil;
import com.solvitro.groupon.common.xutils.http.client.HttpRequest;
import com.solvitro.groupon.common.xutils.http.RequestParams;
import com.solvitro.groupon.ui.CommentDialog;

final class CommentSubmitListener implements CommentDialog.OnCommentSubmitListener {
   final InformationDetailActivity activity;

   CommentSubmitListener(InformationDetailActivity informationDetailActivity) {
      this.activity = informationDetailActivity;
   }

   // Ignores blank comments; otherwise posts the comment for the current article.
   @Override
   public final void onSubmit(String content) {
      // Only space characters are stripped, so "   " is ignored, but a comment of just a tab or
      // newline still goes out.
      if(content != null && content.replaceAll(" ", "").length() != 0) {
         this.activity.pendingComment = content;
         InformationArticleService instance = InformationArticleService.getInstance();
         InformationDetailActivity activity = this.activity;
         String articleId = this.activity.articleId;
         String replyToUserId = this.activity.replyToUserId;
         RequestParams params = new RequestParams();
         params.c("_c", "user");
         params.c("_a", "commentArticle");
         params.c("articleId", articleId);
         params.c("toUserId", replyToUserId);
         params.c("content", content);
         params.c("type", "1");
         NetworkRequest request = new NetworkRequest(5911, ApiConstants.zzUrl,
               params, activity, instance);
         request.method = HttpRequest.HttpMethod.GET;
         RequestDispatcher.getInstance().dispatch(request);
         // 8 is View.GONE, so the dialog is removed from layout while the request is in flight.
         this.activity.commentDialog.setVisibility(8);
         DialogUtil.showMaterialLoading(this.activity, "正在发送评论...");
      }
   }
}
