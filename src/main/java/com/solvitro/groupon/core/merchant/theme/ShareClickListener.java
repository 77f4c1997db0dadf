package com.solvitro.groupon.core.merchant.theme;

import android.view.View;

import com.solvitro.groupon.base.ZzApp;
import com.solvitro.groupon.common.api.ShareManager;
import com.solvitro.groupon.ui.ShareDialog;

final class ShareClickListener implements View.OnClickListener {
    final ThemeActivity activity;

    ShareClickListener(ThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Sharing needs a title, content and share URL. If any of them is null, nothing happens.
        if ((activity.themeTitle == null) || (activity.shareUrl == null) || (activity.themeContent == null))
            return;
        // Overwrites themeTitle with the city name and the "美食主题：" prefix before sharing.
        activity.themeTitle = ZzApp.getInstance().getUserBean().cityName + "美食主题：" + activity.themeTitle;
        ShareManager.getInstance(activity);
        ShareManager.shareToWeixin(activity, activity.themeTitle, activity.themeContent, activity.shareUrl, activity.themeData.shareUrl);
        activity.dialogHelper = new ShareDialog(activity);
        activity.dialogHelper.show();
    }
}
