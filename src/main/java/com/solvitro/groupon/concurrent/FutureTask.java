/*
 * Runs a Callable once on whichever thread calls run, unless cancel came first, and hands its
 * value to threads blocked in get. If cancel came first or the callable throws, the result stays
 * null, but done is still set and waiters are woken.
 */
package com.solvitro.groupon.concurrent;

import java.util.concurrent.Callable;

public final class FutureTask<T> implements Future<T>, Runnable {
  private static final String TAG = "FutureTask";
  private Callable<T> callable;
  private Cancellable<T> listener;
  private boolean done;
  private T result;
  private volatile boolean cancelled;

  private FutureTask(Callable<T> callable) {
    this.callable = callable;
    this.listener = null;
  }

  /**
   * Only stops a call that has not started yet; a callable already running is not interrupted.
   */
  public final void cancel() {
    this.cancelled = true;
  }

  /**
   * Waits on this object's monitor until run sets done; an interrupt is swallowed and waiting
   * resumes.
   */
  public final synchronized T get() {
    while (true)
      if (!this.done)
        try {
          wait();
        }
        catch (InterruptedException ignored) {
        }
      else
        return this.result;
  }

  public final void awaitResult()
  {
    get();
  }

  public final synchronized boolean isDone() {
    return this.done;
  }

  public final boolean isCancelled() {
    return this.cancelled;
  }

  public final void run() {
    Object result = null;
    if (!this.cancelled)
      try {
        result = this.callable.call();
      }
      catch (Throwable ignored)
      {
      }
    // Result and done are written under the same lock get waits on, so a woken waiter sees both.
    synchronized (this) {
      this.result = ((T)result);
      this.done = true;
      notifyAll();
    }
  }
}
