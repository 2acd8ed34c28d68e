/*
 * Lazily builds one shared pool of five threads, rebuilding it once it has been shut down, and
 * exposes it as an RxJava Scheduler.
 */
package fenreria.sdk;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPools {
  private static volatile ExecutorService executor;

  private static ExecutorService getExecutor() {
    if (executor == null || executor.isShutdown()) {
      // The second check inside the lock stops two threads that both saw null from each building a
      // pool.
      synchronized (ThreadPools.class) {
        if (executor == null || executor.isShutdown()) {
          // Core and maximum are both 5 with an unbounded queue, so extra tasks wait in line; the
          // 60 ms keep-alive would apply only above core size, which this pool never reaches.
          executor =
              new ThreadPoolExecutor(5, 5, 60L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
        }
      }
    }
    return executor;
  }

  public static Scheduler getScheduler() {
    // Each call wraps the shared executor in a new Scheduler object.
    return Schedulers.from(getExecutor());
  }
}
