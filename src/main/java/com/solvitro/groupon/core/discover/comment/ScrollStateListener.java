/*
 * Scroll callback for the comment list that records the top item position once per scroll. a()
 * sets scrolling, and the next a(int) stores its position and clears the flag.
 */
package com.solvitro.groupon.core.discover.comment;

final class ScrollStateListener implements com.marshalchen.ultimaterecyclerview.h {
  final NewCommentFragment fragment;

  boolean scrolling;

  int lastPosition;

  boolean initialized;

  ScrollStateListener(NewCommentFragment fragment) {
    this.fragment = fragment;
    this.scrolling = false;
    this.lastPosition = 0;
    this.initialized = false;
  }

  @Override public void a() {
    scrolling = true;
  }

  @Override
  public void a(int topPosition) {
    if(scrolling) {
      lastPosition = topPosition;
      scrolling = false;
    }
  }

  @Override public void b() {
  }
}
