/*
 * Back-button handler for the article detail screen. When the web view has history, it steps back
 * and restores the previous title; otherwise it closes the activity.
 */
package com.solvitro.groupon.core.information;

import android.view.View;

final class InformationDetailBackClickListener
        implements View.OnClickListener {
    final InformationDetailActivity activity;

    InformationDetailBackClickListener(InformationDetailActivity paramInformationDetailActivity) {
        this.activity = paramInformationDetailActivity;
    }

    @Override
    public final void onClick(View paramView) {
        if (this.activity.mInforWebView.canGoBack()) {
            this.activity.mInforWebView.goBack();
            if (this.activity.urlQueue.size() > 0) {
                // urlQueue acts as a stack of earlier titles. Its last entry becomes the title
                // again and is then removed, so each back step uses up one entry.
                this.activity.mTitleView.setText((CharSequence) this.activity.urlQueue.get(this.activity.urlQueue.size() - 1));
                this.activity.urlQueue.remove(this.activity.urlQueue.size() - 1);
            }
            this.activity.refreshNavigation();
            return;
        }
        this.activity.finish();
    }
}
