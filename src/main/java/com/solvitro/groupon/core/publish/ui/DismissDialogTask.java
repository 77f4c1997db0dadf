/*
 * Runnable that PublishMenuListener posts 200 ms after a menu click to dismiss the publish dialog,
 * skipping dismissal when no dialog was ever assigned.
 */
package com.solvitro.groupon.core.publish.ui;

final class DismissDialogTask implements Runnable{
  final PublishDialog.PublishMenuListener menuListener;

  DismissDialogTask(PublishDialog.PublishMenuListener menuListener){
    this.menuListener = menuListener;
  }

  @Override public final void run(){
    if (menuListener.publishDialog.dialog != null)
      menuListener.publishDialog.dialog.dismiss();
  }
}
