/*
 * Bottom-toolbar action that opens the activity's comment dialog, but sends the user to the login
 * screen first when the device config reports no session.
 */
package com.solvitro.groupon.core.information;

import com.solvitro.groupon.base.DeviceConfig;
import com.solvitro.groupon.base.ZzApp;
import com.solvitro.groupon.core.user.login.LoginActivity;
import com.solvitro.groupon.ui.BottomToolBar;

final class CommentButtonListener implements BottomToolBar.FallbackListener {
   final InformationDetailActivity activity;

   CommentButtonListener(InformationDetailActivity informationDetailActivity) {
      this.activity = informationDetailActivity;
   }

   // Requires login before the comment dialog is shown.
   @Override
   public final void onAction() {
      if(!DeviceConfig.getInstance(ZzApp.getAppContext()).hasSession()) {
         // The callback keeps a reference to this listener, so its cancel() can reach the same
         // activity and show the comment dialog there.
         LoginActivity.launch(this.activity, new PostLoginCommentCallback(this));
      } else {
         this.activity.commentDialog.show();
      }

   }
}
