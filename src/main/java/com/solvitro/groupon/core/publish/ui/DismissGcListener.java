/*
 * Dismiss listener for the publish dialog that asks the runtime for a garbage collection whenever
 * the dialog closes while PublishDialog still holds it.
 */
package com.solvitro.groupon.core.publish.ui;

import android.content.DialogInterface;

final class DismissGcListener implements DialogInterface.OnDismissListener{
  final PublishDialog publishDialog;

  DismissGcListener(PublishDialog publishDialog){
    this.publishDialog = publishDialog;
  }

  @Override public final void onDismiss(DialogInterface dialogInterface){
    if (this.publishDialog.dialog != null)
      System.gc();
  }
}
