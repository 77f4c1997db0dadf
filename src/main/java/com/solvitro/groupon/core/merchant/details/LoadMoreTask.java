/*
 * Deferred load-more step posted by LoadMoreListener; loadingMore is set true before loadComments
 * runs, the reverse of RefreshTask.
 */
package com.solvitro.groupon.core.merchant.details;

final class LoadMoreTask
  implements Runnable
{
  final LoadMoreListener listener;
  
  LoadMoreTask(LoadMoreListener listener)
  {
    this.listener = listener;
  }
  
  @Override
  public final void run()
  {
    listener.fragment.loadingMore = true;
    listener.fragment.loadComments();
  }
}
