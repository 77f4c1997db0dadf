/*
 * Applies its factory's priority inside run, because Process.setThreadPriority(int) changes the
 * calling thread and so must be called on this thread.
 */
package com.solvitro.groupon.concurrent;

final class PriorityThread extends Thread {
  final NamedThreadFactory factory;

  PriorityThread(NamedThreadFactory factory, Runnable r, String name) {
    super(r, name);
    this.factory = factory;
  }

  public final void run() {
    android.os.Process.setThreadPriority(this.factory.priority);
    super.run();
  }
}
