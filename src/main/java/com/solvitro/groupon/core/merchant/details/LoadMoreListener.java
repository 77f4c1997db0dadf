/*
 * Load-more callback for the comments list that posts a LoadMoreTask to the fragment's handler
 * after 300 ms instead of loading at once.
 */
package com.solvitro.groupon.core.merchant.details;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

final class LoadMoreListener
  implements UltimateRecyclerView.c
{
  final MerchantDetailCommentsFragment fragment;
  
  LoadMoreListener(MerchantDetailCommentsFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public final void f_()
  {
    fragment.handler.postDelayed(new LoadMoreTask(this), 300L);
  }
}
