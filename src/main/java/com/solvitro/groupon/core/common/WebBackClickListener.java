/*
 * Handles the title-bar back button in WebCommonActivity. It steps back through the web view's
 * history while there is a previous page, and closes the activity otherwise.
 */
package com.solvitro.groupon.core.common;

import android.view.View;

final class WebBackClickListener implements View.OnClickListener {
    final WebCommonActivity activity;

    WebBackClickListener(WebCommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.mWebView != null && activity.mWebView.canGoBack()) {//点击返回按钮的时候判断有没有上一页
            // With backCount at 0, stepping back hides the top share button before navigating.
            if (activity.backCount == 0){
                activity.share.setVisibility(View.GONE);
            }
            activity.mWebView.goBack();//返回上一页面
        } else {
            activity.finish();
        }

    }
}
