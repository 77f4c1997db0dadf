/*
 * Closes the dialog it was created with. The deletePosition and userId values already stored in
 * the adapter are left unchanged.
 */
package com.solvitro.groupon.core.merchant.details;

import android.view.View;

import com.solvitro.groupon.ui.AnimatedDialog;

final class DismissDialogClickListener implements View.OnClickListener {
    final MerchantCommentRecyclerAdpter adapter;
    final AnimatedDialog dialog;

    DismissDialogClickListener(MerchantCommentRecyclerAdpter merchantCommentRecyclerAdpter, AnimatedDialog animatedDialog) {
        this.adapter = merchantCommentRecyclerAdpter;
        this.dialog = animatedDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
