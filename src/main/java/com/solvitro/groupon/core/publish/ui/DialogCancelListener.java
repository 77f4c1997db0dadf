/*
 * Cancel listener that PublishDialog installs on its dialog; onCancel does nothing, so cancelling
 * only closes the dialog.
 */
package com.solvitro.groupon.core.publish.ui;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnCancelListener{
  final PublishDialog publishDialog;

  DialogCancelListener(PublishDialog publishDialog){
    this.publishDialog = publishDialog;
  }

  @Override public final void onCancel(DialogInterface dialogInterface){
  }
}
