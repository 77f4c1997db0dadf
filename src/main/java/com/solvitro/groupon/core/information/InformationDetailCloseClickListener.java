/*
 * Close-button handler that finishes the detail activity and empties its articleHistory, so no
 * earlier article ids stay recorded.
 */
package com.solvitro.groupon.core.information;

import android.view.View;

final class InformationDetailCloseClickListener
        implements View.OnClickListener {
    final InformationDetailActivity activity;

    InformationDetailCloseClickListener(InformationDetailActivity paramInformationDetailActivity) {
        this.activity = paramInformationDetailActivity;
    }

    @Override
    public final void onClick(View paramView) {
        this.activity.finish();
        this.activity.articleHistory.clear();
    }
}
