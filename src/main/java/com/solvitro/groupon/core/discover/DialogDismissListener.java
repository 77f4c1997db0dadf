/*
 * Click handler that closes the AnimatedDialog it was constructed with by calling dismiss, holding
 * the owning DiscoverRecyclerViewAdapter alongside it.
 */
package com.solvitro.groupon.core.discover;

import android.view.View;

import com.solvitro.groupon.ui.AnimatedDialog;

final class DialogDismissListener implements View.OnClickListener {

  final DiscoverRecyclerViewAdapter adapter;
  final AnimatedDialog dialog;

  DialogDismissListener(DiscoverRecyclerViewAdapter adapter, AnimatedDialog animatedDialog) {
    this.adapter = adapter;
    this.dialog = animatedDialog;
  }

  @Override public final void onClick(View view) {
    this.dialog.dismiss();
  }
}
