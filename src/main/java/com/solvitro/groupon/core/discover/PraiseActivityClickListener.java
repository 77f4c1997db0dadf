/*
 * Debounced click binding that forwards a tap to PraiseActivity.onClick; DebouncingOnClickListener
 * drops repeat taps until it re-enables.
 */
package com.solvitro.groupon.core.discover;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class PraiseActivityClickListener extends DebouncingOnClickListener {
  final PraiseActivity$$ViewBinder viewBinder;
  final PraiseActivity activity;

  PraiseActivityClickListener(PraiseActivity$$ViewBinder viewBinder, PraiseActivity activity) {
    this.viewBinder = viewBinder;
    this.activity = activity;
  }

  @Override public final void doClick(View view) {
    this.activity.onClick();
  }
}
