/*
 * Timer task that sends empty message 1 to the layout's handler when it fires, so the confirmation
 * is built on that handler's thread rather than the timer's.
 */
package com.solvitro.groupon.core.publish.ui;

import java.util.TimerTask;

final class DeleteConfirmTimerTask extends TimerTask{
  final PublishEditorFrameLayout.DragTouchListener dragTouchListener;

  DeleteConfirmTimerTask(PublishEditorFrameLayout.DragTouchListener dragTouchListener){
    this.dragTouchListener = dragTouchListener;
  }

  @Override public final void run(){
    this.dragTouchListener.layout.handler.sendEmptyMessage(1);
  }
}
