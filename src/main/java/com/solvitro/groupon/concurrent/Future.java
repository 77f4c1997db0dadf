/*
 * Handle to an asynchronous result: it can be cancelled or polled, and get or awaitResult block
 * until the value exists.
 */
package com.solvitro.groupon.concurrent;

public abstract interface Future<T>
{
  public abstract void cancel();

  public abstract boolean isCancelled();

  public abstract boolean isDone();

  public abstract T get();

  public abstract void awaitResult();
}
