/*
 * Runnable that re-adds a TextView to a PublishEditorFrameLayout as a tag view. It stores the text
 * view's current width in layout.offsetX, removes the view, and then calls addTagView at x and at
 * y minus that width, passing flag through. For example, a width of 120 with y 500 gives 380. If
 * the text view has not been laid out yet, its width is 0 and y is used unchanged.
 */
package com.solvitro.groupon.core.publish.ui;

import android.widget.TextView;

final class ViewRemovalTask implements Runnable{
  final int flag;
  final PublishEditorFrameLayout layout;
  final TextView textView;
  final int x;
  final int y;

  ViewRemovalTask(PublishEditorFrameLayout layout, TextView textView, int x, int y, int flag){
    this.layout = layout;
    this.textView = textView;
    this.x = x;
    this.y = y;
    this.flag = flag;
  }

  @Override public final void run(){
    layout.offsetX = textView.getWidth();
    layout.removeView(textView);
    layout.addTagView(textView, x, y - layout.offsetX, flag);
  }
}
