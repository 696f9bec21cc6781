/*
 * Keeps cancelled tasks from piling up in the queues of scheduled executors. At class load, the
 * system properties rx2.purge-enabled (default true) and rx2.purge-period-seconds (default 1)
 * decide whether purging runs and how often it runs. When purging is enabled, a single purge
 * executor runs PurgeTask at a fixed rate. create builds single-thread scheduled executors and
 * registers them in purgeRegistry, which PurgeTask walks on each run.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public final class ExecutorPurger {

  public static final AtomicReference<ScheduledExecutorService> purgeExecutorRef = new AtomicReference<>();
  /**
   * Used as a concurrent set, where the value only repeats the executor and is never read.
   */
  public static final Map<ScheduledThreadPoolExecutor, Object> purgeRegistry = new ConcurrentHashMap<>();
  public static final boolean purgeEnabled;
  public static final int purgePeriodSeconds;

  static {
    Properties properties = System.getProperties();
    boolean enabled;
    // Any value other than "true", ignoring case, turns purging off, while a missing property
    // leaves it on.
    if (properties.containsKey("rx2.purge-enabled")) {
      enabled = Boolean.parseBoolean(properties.getProperty("rx2.purge-enabled"));
    } else {
      enabled = true;
    }
    int period;
    // An unparsable period such as "abc" falls back to 1, and the period is not read at all when
    // purging is disabled.
    if (enabled && properties.containsKey("rx2.purge-period-seconds")) {
      try {
        period = Integer.parseInt(properties.getProperty("rx2.purge-period-seconds"));
      } catch (NumberFormatException e) {
        period = 1;
      }
    } else {
      period = 1;
    }
    purgeEnabled = enabled;
    purgePeriodSeconds = period;
    if (enabled) {
      // Start a single shared purge executor; a losing concurrent attempt is shut down
      while (true) {
        AtomicReference<ScheduledExecutorService> ref = purgeExecutorRef;
        ScheduledExecutorService current = ref.get();
        if (current != null) {
          break;
        }
        ScheduledExecutorService service = Executors.newScheduledThreadPool(1, new RxThreadFactory("RxSchedulerPurge"));
        if (ref.compareAndSet(current, service)) {
          PurgeTask task = new PurgeTask();
          long seconds = purgePeriodSeconds;
          // The first purge runs one period after start and then again every period, for example
          // every 5 seconds for a value of 5. A period of 0 or less makes scheduleAtFixedRate
          // throw IllegalArgumentException, which then happens during class initialization.
          service.scheduleAtFixedRate(task, seconds, seconds, TimeUnit.SECONDS);
          break;
        }
        service.shutdownNow();
      }
    }
  }

  /**
   * Only a ScheduledThreadPoolExecutor can be purged, so other implementations are returned
   * without being registered.
   */
  public static ScheduledExecutorService create(ThreadFactory factory) {
    ScheduledExecutorService service = Executors.newScheduledThreadPool(1, factory);
    if (purgeEnabled && service instanceof ScheduledThreadPoolExecutor) {
      ScheduledThreadPoolExecutor executor = (ScheduledThreadPoolExecutor) service;
      purgeRegistry.put(executor, service);
    }
    return service;
  }

  public static final class PurgeTask implements Runnable {

    @Override
    public void run() {
      // Iterating over a copy lets entries be removed during the loop while create adds new ones
      // concurrently.
      for (ScheduledThreadPoolExecutor executor : new ArrayList<>(ExecutorPurger.purgeRegistry.keySet())) {
        if (executor.isShutdown()) {
          // A shut-down executor is dropped from the registry instead of being purged, so it does
          // not stay in the map.
          ExecutorPurger.purgeRegistry.remove(executor);
          continue;
        }
        executor.purge();
      }
    }
  }
}
