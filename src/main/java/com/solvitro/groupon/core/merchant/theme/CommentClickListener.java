/*
 * Comment button handler. With a session it shows the activity's comment dialog directly; without
 * one it launches LoginActivity with a CommentLoginCallback, whose cancel method shows that same
 * dialog.
 */
package com.solvitro.groupon.core.merchant.theme;

import com.solvitro.groupon.base.DeviceConfig;
import com.solvitro.groupon.base.ZzApp;
import com.solvitro.groupon.core.user.login.LoginActivity;
import com.solvitro.groupon.ui.BottomToolBar;

final class CommentClickListener implements BottomToolBar.FallbackListener {
    final ThemeActivity activity;

    CommentClickListener(ThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAction() {
        if (!DeviceConfig.getInstance(ZzApp.getAppContext()).hasSession()) {
            LoginActivity.launch(activity, new CommentLoginCallback(this));
        } else {
            this.activity.commentDialog.show();
        }
    }
}
