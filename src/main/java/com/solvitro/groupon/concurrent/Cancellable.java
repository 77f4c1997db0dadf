/*
 * Contract with a single cancel method for stopping work that yields a T.
 */
package com.solvitro.groupon.concurrent;

public abstract interface Cancellable<T>
{
  public abstract void cancel();
}
