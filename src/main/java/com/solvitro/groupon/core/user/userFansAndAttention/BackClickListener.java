/*
 * Back-button handler wired by the fragment's view binder; the debouncing base drops rapid repeat
 * clicks, and each accepted click calls the fragment's onClick, which finishes the activity.
 */
package com.solvitro.groupon.core.user.userFansAndAttention;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class BackClickListener extends DebouncingOnClickListener {
  final FansAndAttentionFragment$$ViewBinder binder;
  final FansAndAttentionFragment target;

  BackClickListener(FansAndAttentionFragment$$ViewBinder binder, FansAndAttentionFragment target) {
    this.binder = binder;
    this.target = target;
  }

  @Override
  public final void doClick(View p0) {
    target.onClick();
  }
}
