/*
 * Debounced click handler that forwards a tap to the comments fragment's onGoTop; extending
 * ButterKnife's DebouncingOnClickListener means doClick runs in place of onClick, with rapid
 * repeat taps dropped.
 */
package com.solvitro.groupon.core.merchant.details;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class GoTopClickListener
  extends DebouncingOnClickListener
{
  final MerchantDetailCommentsFragment$$ViewBinder binder;
  final MerchantDetailCommentsFragment fragment;
  
  GoTopClickListener(MerchantDetailCommentsFragment$$ViewBinder binder, MerchantDetailCommentsFragment fragment)
  {
    this.binder = binder;
    this.fragment = fragment;
  }
  
  @Override
  public final void doClick(View view)
  {
    fragment.onGoTop();
  }
}
