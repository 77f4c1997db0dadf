/*
 * Pull-to-refresh callback that posts a RefreshTask to the fragment's handler with a 300 ms delay,
 * the same delay the load-more path uses.
 */
package com.solvitro.groupon.core.merchant.details;

import android.support.v4.widget.SwipeRefreshLayout;

final class RefreshListener
  implements SwipeRefreshLayout.OnRefreshListener
{
  final MerchantDetailCommentsFragment fragment;
  
  RefreshListener(MerchantDetailCommentsFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public final void onRefresh()
  {
    fragment.handler.postDelayed(new RefreshTask(this), 300L);
  }
}
