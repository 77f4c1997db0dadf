/*
 * Makes PriorityThreads named prefix-N, with N counted up atomically from 0, e.g. thread-pool-0
 * then thread-pool-1. Each thread carries this factory's priority of 10.
 */
package com.solvitro.groupon.concurrent;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory
  implements ThreadFactory
{
  private final String namePrefix;
  private final AtomicInteger threadCounter = new AtomicInteger();
  /**
   * Read by PriorityThread.run and passed to Process.setThreadPriority.
   */
  final int priority;

  public NamedThreadFactory(String namePrefix) {
    this.namePrefix = namePrefix;
    this.priority = 10;
  }

  public final Thread newThread(Runnable r)
  {
    return new PriorityThread(this, r, this.namePrefix + "-" + this.threadCounter.getAndIncrement());
  }
}
