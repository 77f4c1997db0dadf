/*
 * Runs Supplier tasks on a ThreadPoolExecutor and returns each one as a Future. Each task is
 * wrapped in a Worker that must take a permit from the pool's primary counter before producing. As
 * a result, at most two tasks per ThreadPool produce at once, even when more threads are free.
 * When a worker finishes or is cancelled, it returns its permit, stores its value and wakes
 * threads in get; the value is null if the worker failed or was cancelled. cancel also wakes a
 * worker waiting for a permit, so it can give up without running its task.
 */
package com.solvitro.groupon.concurrent;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ThreadPool
{
  private static final String TAG = "ThreadPool";
  private static final int CORE_POOL_SIZE = 4;
  private static final int MAX_POOL_SIZE = 8;
  private static final int KEEP_ALIVE_SECONDS = 10;
  public static final int SLOT_NONE = 0;
  public static final int SLOT_PRIMARY = 1;
  public static final int SLOT_SECONDARY = 2;
  /**
   * Shared stateless controller that is never cancelled and grants every slot immediately.
   */
  public static final Controller NO_OP_CONTROLLER = new NoOpController();
  /**
   * Each pool has its own two counters starting at 2, reached by its workers through slotFor.
   */
  Permits primaryPermits = new Permits();
  Permits secondaryPermits = new Permits();
  private final Executor executor;

  public ThreadPool()
  {
    // With an unbounded LinkedBlockingQueue the executor only grows past the core size when the
    // queue refuses a task, which it never does, so up to 4 threads run and extra tasks wait in
    // the queue.
    this.executor = new ThreadPoolExecutor(4, 8, 10L, TimeUnit.SECONDS, new LinkedBlockingQueue(), new NamedThreadFactory("thread-pool"));
  }

  public ThreadPool(String name) {
    this(TimeUnit.SECONDS, name);
  }

  private ThreadPool(TimeUnit keepAliveUnit, String threadFactoryName)
  {
    // Same arrangement with up to 2 threads and threads named after the given prefix.
    this.executor = new ThreadPoolExecutor(2, 4, 10L, keepAliveUnit, new LinkedBlockingQueue(), new NamedThreadFactory(threadFactoryName));
  }

  private <T> Future<T> enqueue(Supplier<T> supplier)
  {
    ThreadPool.Worker worker = new ThreadPool.Worker(supplier);
    this.executor.execute(worker);
    return worker;
  }

  /**
   * Wraps the supplier in a Worker, hands it to the executor and returns the same Worker as the
   * caller's Future.
   */
  public final <T> Future<T> submit(Supplier<T> supplier)
  {
    ThreadPool.Worker worker = new ThreadPool.Worker(supplier);
    this.executor.execute(worker);
    return worker;
  }

  private static final class NoOpController
    implements ThreadPool.Controller
  {
    private NoOpController()
    {
    }

    public final boolean isCancelled()
    {
      return false;
    }

    public final void setListener(ThreadPool.Callback callback)
    {
    }

    public final boolean acquireSlot(int id)
    {
      return true;
    }
  }

  private static final class Permits
  {
    /**
     * Free permits for one slot; the object's own monitor guards count and carries the wait and
     * notify between workers.
     */
    public int count = 2;
  }

  public static abstract interface Controller
  {
    public abstract void setListener(ThreadPool.Callback paramCallback);

    public abstract boolean acquireSlot(int paramInt);

    public abstract boolean isCancelled();
  }

  private final class Worker<T> implements Future<T>, Controller, Runnable {
    private static final String TAG = "Worker";
    private Supplier<T> task;
    private Callback listener;
    private Cancellable<T> cancellable;
    private T result;
    private int slot;
    private Permits permits;
    private boolean done;
    private volatile boolean cancelled;

    public Worker(Supplier paramSupplier)
    {
      this.task = paramSupplier;
      this.cancellable = null;
    }

    public final void run() {
      Object value = null;
      // Takes a primary permit first, blocking while two other workers hold them. With the default
      // pool, a third and fourth task wait here until one of the first two finishes. If cancelled
      // while waiting, the task is skipped and the result stays null.
      if (acquireSlot(1)) {
        try
        {
          value = this.task.produce();
        } catch (Throwable throwable) {
          throwable.getMessage();
          throwable.printStackTrace();
        }
      }

      synchronized (this) {
        // Slot 0 maps to no counter, so this only returns the primary permit taken above and wakes
        // one blocked worker.
        acquireSlot(0);

        this.result = ((T)value);
        this.done = true;
        notifyAll();
      }
    }

    /**
     * Runs once; if the worker is parked in acquirePermits, notifying that counter wakes it so it
     * sees the flag and returns false.
     */
    public final synchronized void cancel() {
      if (this.cancelled)
        return;
      this.cancelled = true;
      if (this.permits != null)
        synchronized (this.permits) {
          this.permits.notifyAll();
        }
    }

    public final boolean isCancelled()
    {
      return this.cancelled;
    }

    public final synchronized boolean isDone() {
      return this.done;
    }

    /**
     * Blocks on the worker's monitor until run sets done; any exception during wait, interrupts
     * included, is swallowed and waiting resumes.
     */
    public final synchronized T get() {
      while (true)
        if (!this.done)
          try {
            wait();
          }
          catch (Exception ignored)
          {
          }
        else
          return this.result;
    }

    public final void awaitResult()
    {
      get();
    }

    /**
     * Stores the callback under the worker's lock.
     */
    public final synchronized void setListener(Callback listener)
    {
      this.listener = listener;
      boolean cancelled = this.cancelled;
    }

    /**
     * Releases the currently held slot before asking for the new one. Example: holding slot 1,
     * acquireSlot(0) raises primary count from 0 to 1, wakes waiters, sets slot to 0 and returns
     * true. Returns false only when cancellation interrupts the wait, leaving slot at 0.
     */
    public final boolean acquireSlot(int slotId) {
      boolean success = false;
      Permits previousPermits = slotFor(this.slot);
      if (previousPermits != null) {
        synchronized (previousPermits) {
          previousPermits.count += 1;
          previousPermits.notifyAll();
        }
      }

      this.slot = 0;
      Permits nextPermits = slotFor(slotId);
      if (nextPermits != null) {
        success = acquirePermits(nextPermits);
        if (!success) {
          return success;
        }
        this.slot = slotId;
      }
      return true;
    }

    /**
     * 1 means primary, 2 secondary; any other id means no counter, so such a request needs no
     * permit.
     */
    private Permits slotFor(int slot)
    {
      if (slot == 1)
        return ThreadPool.this.primaryPermits;
      if (slot == 2) {
        return ThreadPool.this.secondaryPermits;
      }
      return null;
    }

    // Blocks until a permit is free; gives up only when the worker is cancelled.
    private boolean acquirePermits(Permits permits) {
      while (true) {
        synchronized (this) {
          if (this.cancelled) {
            this.permits = null;
            return false;
          }
          // Published under the worker's lock so cancel knows which counter to notify.
          this.permits = permits;
        }
        synchronized (permits) {
          if (permits.count <= 0) {
            try {
              // Woken by a released permit or by cancel; interrupts are ignored, and the loop
              // checks cancellation again before retrying.
              permits.wait();
            }
            catch (InterruptedException ignored) {
            }
            continue;
          }
          permits.count -= 1;
        }
        synchronized (this) {
          this.permits = null;
        }
        return true;
      }
    }

    /**
     * Same release as the first half of acquireSlot, without touching slot.
     */
    private void releasePermit(Permits permits) {
      synchronized (permits) {
        permits.count += 1;
        permits.notifyAll();
      }
    }
  }

  /**
   * Work run on a pool thread; its return value becomes the Future's result.
   */
  public static abstract interface Supplier<T>
  {
    public abstract T produce();
  }

  /**
   * Listener type taken by Controller.setListener.
   */
  public static abstract interface Callback
  {
    public abstract void onComplete();
  }
}
