/*
 * Handles text submitted from the comment dialog. Empty text is dropped, and a missing session
 * sends the user to the login screen. Otherwise the text is stored on the fragment and posted for
 * the current share and parent comment, with a loading dialog shown until the response arrives.
 */
package com.solvitro.groupon.core.discover.comment;

import android.text.TextUtils;
import android.widget.Toast;

import com.solvitro.customer.R;
import com.solvitro.groupon.base.DeviceConfig;
import com.solvitro.groupon.base.ZzApp;
import com.solvitro.groupon.common.util.DialogUtil;
import com.solvitro.groupon.core.merchant.theme.ThemeRequestManager;
import com.solvitro.groupon.core.user.login.LoginActivity;
import com.solvitro.groupon.ui.CommentDialog;

final class CommentSubmitListener implements CommentDialog.OnCommentSubmitListener {
  final NewCommentFragment fragment;

  CommentSubmitListener(NewCommentFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onSubmit(String content) {
    // Null and empty strings fall through with no effect, so submitting nothing sends no request.
    if (content != null && !TextUtils.isEmpty(content)) {
      if(!DeviceConfig.getInstance(ZzApp.getAppContext()).hasSession()){
        Toast.makeText(fragment.getActivity(), R.string.user_login_notification, Toast.LENGTH_SHORT).show();
        LoginActivity.launch(fragment.getActivity(), new LoginDismissCallback(this));
      }else {
        // Stored before the request so that the fragment's post response (request 5912) can show
        // this text as the newly added comment.
        fragment.pendingContent = content;
        ThemeRequestManager.getInstance().requestShareComment(fragment, fragment.shareId, fragment.parentCommentId, content);
        DialogUtil.showMaterialLoading(fragment.getActivity(), "正在发送评论...");
      }

    }
  }
}
