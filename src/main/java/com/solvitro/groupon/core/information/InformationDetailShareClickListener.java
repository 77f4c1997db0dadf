/*
 * Share-button handler for the detail screen. It does nothing until the page has loaded; after
 * that it opens the share dialog and passes the current article to the Weixin share.
 */
package com.solvitro.groupon.core.information;

import android.view.View;

import com.solvitro.groupon.base.UserActionTracker;
import com.solvitro.groupon.common.api.ShareManager;
import com.solvitro.groupon.ui.ShareDialog;

final class InformationDetailShareClickListener
        implements View.OnClickListener {
    final InformationDetailActivity activity;

    InformationDetailShareClickListener(InformationDetailActivity paramInformationDetailActivity) {
        this.activity = paramInformationDetailActivity;
    }

    @Override
    public final void onClick(View paramView) {
        // loaded is cleared by the web client's onPageStarted, so taps made while a page is
        // loading are ignored.
        if (this.activity.loaded) {
            this.activity.actionSheet = new ShareDialog(this.activity);
            this.activity.actionSheet.show();
            if (this.activity.articleData != null) {
                ShareManager.getInstance(this.activity);
                // Passes the article title, description and small image, together with htmlUrl,
                // which is the page link without the app=1 suffix.
                ShareManager.shareToWeixin(this.activity, this.activity.articleData.title, this.activity.articleData.desc, this.activity.articleData.smallImage, this.activity.htmlUrl);
                // The share is tracked only when the current URL contains both fromActivity and
                // phaseList.
                if ((this.activity.htmlUrl.contains("fromActivity")) && (this.activity.htmlUrl.contains("phaseList"))) {
                    UserActionTracker.getInstance().trackAction("分享");
                }
            }
        }
    }
}
