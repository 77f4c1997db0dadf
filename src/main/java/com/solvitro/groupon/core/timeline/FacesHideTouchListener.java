/*
 * On any touch of the view, hides the faces panel if it is shown and, 250 ms later on the main
 * thread, scrolls the comment list to its last entry.
 */
package com.solvitro.groupon.core.timeline;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

final class FacesHideTouchListener implements View.OnTouchListener {
  final CommentDetailFragment fragment;

  FacesHideTouchListener(CommentDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override public final boolean onTouch(View v, MotionEvent event) {
    Handler threadHandler = new Handler(Looper.getMainLooper());
    threadHandler.postDelayed(new ScrollToBottomRunnable(this), 250);
    if (fragment.comFaces.isShown()) {
      fragment.comFaces.setVisibility(View.GONE);
    }
    // Returning false leaves the touch to the view's own handling.
    return false;
  }
}
