/*
 * Positive-button action of the delete confirmation that DeleteConfirmHandler builds: it removes
 * every child view from that handler's PublishEditorFrameLayout.
 */
package com.solvitro.groupon.core.publish.ui;

import android.content.DialogInterface;

final class ClearLayoutClickListener implements DialogInterface.OnClickListener{
  final DeleteConfirmHandler deleteConfirmHandler;

  ClearLayoutClickListener(DeleteConfirmHandler deleteConfirmHandler){
    this.deleteConfirmHandler = deleteConfirmHandler;
  }

  @Override public final void onClick(DialogInterface dialogInterface, int which){
    this.deleteConfirmHandler.layout.removeAllViews();
  }
}
