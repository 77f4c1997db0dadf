/*
 * Opens the food-note comment dialog from the bottom toolbar, but only for a user who has a
 * session.
 */
package com.solvitro.groupon.core.publish.foodnotes;

import android.widget.Toast;

import com.solvitro.customer.R;
import com.solvitro.groupon.base.DeviceConfig;
import com.solvitro.groupon.base.ZzApp;
import com.solvitro.groupon.core.user.login.LoginActivity;
import com.solvitro.groupon.ui.BottomToolBar;

final class CommentClickListener implements BottomToolBar.FallbackListener {
    final FoodNotesShowActivity activity;

    CommentClickListener(FoodNotesShowActivity activity) {
        this.activity = activity;
    }

    public final void onAction() {

        // Without a session the user is asked to log in, and LoginCallback.cancel() opens the same
        // dialog later.
        if (!DeviceConfig.getInstance(ZzApp.getAppContext()).hasSession()) {
            Toast.makeText(activity, R.string.user_login_notification, Toast.LENGTH_SHORT).show();
            LoginActivity.launch(activity, new LoginCallback(this));
        } else {
            activity.commentDialog.show();
        }
    }
}
