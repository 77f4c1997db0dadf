/*
 * Debounced click handler that the view binder attaches to the back view. Each accepted click
 * calls the fragment's onClick, which finishes the hosting activity.
 */
package com.solvitro.groupon.core.discover.comment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class BackClickListener extends DebouncingOnClickListener {
  final NewCommentFragment$$ViewBinder binder;
  final NewCommentFragment fragment;

  BackClickListener(NewCommentFragment$$ViewBinder binder, NewCommentFragment fragment) {
    super();
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override public void doClick(View view) {
    fragment.onClick();
  }
}
