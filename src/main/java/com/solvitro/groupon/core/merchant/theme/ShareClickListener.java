/*
 * Share button handler for a theme. If themeTitle, shareUrl or themeContent is null it does
 * nothing; otherwise it calls ShareManager.shareToWeixin, then opens a new ShareDialog stored in
 * activity.dialogHelper.
 */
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
        if ((activity.themeTitle == null) || (activity.shareUrl == null) || (activity.themeContent == null))
            return;
        // Builds the share title from the city name, the "美食主题：" prefix and themeTitle before sharing.
        String shareTitle = ZzApp.getInstance().getUserBean().cityName + "美食主题：" + activity.themeTitle;
        ShareManager.getInstance(activity);
        // The activity's shareUrl and the theme data's shareUrl go in as separate arguments after
        // the content.
        ShareManager.shareToWeixin(activity, shareTitle, activity.themeContent, activity.shareUrl, activity.themeData.shareUrl);
        activity.dialogHelper = new ShareDialog(activity);
        activity.dialogHelper.show();
    }
}
