/*
 * Deferred pull-to-refresh step: resets the comments fragment to page 1 with loadingMore false and
 * reloads comments, then hands mMerItemComms.d and the activity to
 * RefreshHelper.stopRefreshIfOffline.
 */
package com.solvitro.groupon.core.merchant.details;

import com.solvitro.groupon.common.util.RefreshHelper;

final class RefreshTask
  implements Runnable
{
  final RefreshListener listener;
  
  RefreshTask(RefreshListener listener)
  {
    this.listener = listener;
  }
  
  @Override
  public final void run()
  {
    listener.fragment.mMerItemComms.i();
    listener.fragment.page = 1;
    listener.fragment.loadingMore = false;
    listener.fragment.loadComments();
    RefreshHelper.stopRefreshIfOffline(listener.fragment.mMerItemComms.d, listener.fragment.getActivity());
  }
}
