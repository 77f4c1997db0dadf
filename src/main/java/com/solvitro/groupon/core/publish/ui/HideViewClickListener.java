/*
 * Click listener that PublishDialog attaches to its first-use hint view. A click sets that same
 * view to GONE, so it no longer takes space or touches.
 */
package com.solvitro.groupon.core.publish.ui;

import android.view.View;

final class HideViewClickListener implements View.OnClickListener{
  final PublishDialog publishDialog;
  final View view;

  HideViewClickListener(PublishDialog publishDialog, View view){
    this.publishDialog = publishDialog;
    this.view = view;
  }

  @Override public final void onClick(View clickedView){
    // The body runs once, since it ends in return.
    for (;;){
      this.view.setVisibility(View.GONE);
      return;
    }
  }
}
