/*
 * Passes clicks on to the clickListener field of CustomLoadingView, read at click time so a
 * listener set later still receives them; while it is null, clicks are dropped.
 */
package com.solvitro.groupon.ui;

import android.view.View;

final class LoadingClickListener implements android.view.View.OnClickListener {

    final CustomLoadingView loadingView;
    
    LoadingClickListener(CustomLoadingView customLoadingView) {
        loadingView = customLoadingView;
    }

    @Override
    public final void onClick(View paramView) {
        if (loadingView.clickListener != null) {
            loadingView.clickListener.onClick(paramView);
        }
    }
}
