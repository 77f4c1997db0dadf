/*
 * Delayed task that scrolls the comment list to its last entry, index comments.size() - 1, through
 * the fragment held by the touch listener.
 */
package com.solvitro.groupon.core.timeline;

final class ScrollToBottomRunnable implements Runnable {
  final FacesHideTouchListener touchListener;

  ScrollToBottomRunnable(FacesHideTouchListener touchListener) {
    this.touchListener = touchListener;
  }

  @Override public final void run() {
    touchListener.fragment.comtsList.scrollToPosition(touchListener.fragment.comments.size() - 1);
  }
}
