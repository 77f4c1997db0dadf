/*
 * Gates the publish dialog on login. If DeviceConfig reports a session, the dialog opens when
 * MainActivity is resumable. Otherwise a centered toast asks the user to log in, and LoginActivity
 * starts with a MainLoginCallback whose cancel opens the dialog.
 */
package com.solvitro.groupon.core.common;

import android.view.View;
import android.widget.Toast;

import com.solvitro.groupon.base.DeviceConfig;
import com.solvitro.groupon.core.user.login.LoginActivity;
import com.solvitro.groupon.ui.CenterToast;

final class MainLoginClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainLoginClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (DeviceConfig.getInstance(this.activity).hasSession()) {
            if (this.activity.resumable) {
                this.activity.showPublishDialog();
            }
        } else {
            CenterToast.makeCenterToast(this.activity, "您没有登录,请登录", Toast.LENGTH_SHORT).show();
            LoginActivity.launch(this.activity, new MainLoginCallback(this));
        }
    }
}
