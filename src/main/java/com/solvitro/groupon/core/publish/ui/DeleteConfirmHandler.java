/*
 * Handler that, on message code 1, shows a confirmation dialog on its looper's thread. The
 * positive button clears the layout through ClearLayoutClickListener, and the negative button only
 * closes the dialog.
 */
package com.solvitro.groupon.core.publish.ui;

import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;

final class DeleteConfirmHandler extends Handler{
  final PublishEditorFrameLayout layout;

  DeleteConfirmHandler(PublishEditorFrameLayout layout){
    this.layout = layout;
  }

  @Override public final void handleMessage(Message message){
    // Other message codes are ignored.
    if (message.what == 1){
      AlertDialog.Builder builder = new AlertDialog.Builder(layout.context);
      builder.setPositiveButton("确定", new ClearLayoutClickListener(this));
      builder.setNegativeButton("取消", null);
      builder.setMessage("确定要删除?");
      builder.create().show();
    }
  }
}
