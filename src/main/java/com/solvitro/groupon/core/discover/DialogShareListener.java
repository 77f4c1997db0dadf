/*
 * Click handler for a dialog button that asks ShareApi to delete the share keyed by the adapter's
 * lastKeyword, then dismisses the dialog.
 */
package com.solvitro.groupon.core.discover;

import android.view.View;

import com.solvitro.groupon.ui.AnimatedDialog;

final class DialogShareListener implements View.OnClickListener {

  final DiscoverRecyclerViewAdapter adapter;
  final AnimatedDialog dialog;

  DialogShareListener(DiscoverRecyclerViewAdapter adapter, AnimatedDialog animatedDialog) {
    this.adapter = adapter;
    this.dialog = animatedDialog;
  }

  @Override public final void onClick(View view) {
    // lastKeyword must already hold the target shareId; DiscoverPraiseSelectListener sets it just
    // before calling showDeleteDialog.
    ShareApi.getInstance().deleteShare(adapter, adapter.lastKeyword);
    this.dialog.dismiss();
  }
}
