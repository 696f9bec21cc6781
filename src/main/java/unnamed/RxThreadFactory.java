/*
 * Creates daemon threads named from a prefix and a counter kept in this AtomicLong, each with the
 * configured priority. When c is true the nested a subclass is used instead of a plain Thread.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class RxThreadFactory extends AtomicLong implements ThreadFactory {
    private static final long serialVersionUID = -7789753024099756196L;

    public final String prefix;

    public final int priority;

    public final boolean c;

    public RxThreadFactory(String prefix) {
        this.prefix = prefix;
        // Without a priority argument, threads get Thread.NORM_PRIORITY.
        this.priority = Thread.NORM_PRIORITY;
        this.c = false;
    }

    public RxThreadFactory(String prefix, int priority) {
        this.prefix = prefix;
        this.priority = priority;
        this.c = false;
    }

    public RxThreadFactory(String prefix, int priority, boolean c) {
        this.prefix = prefix;
        this.priority = priority;
        this.c = c;
    }

    @Override
    public Thread newThread(Runnable r) {
        // incrementAndGet starts at 1, so prefix "RxIo" gives "RxIo-1", "RxIo-2" and so on, unique
        // per factory.
        String name = prefix + '-' + incrementAndGet();
        Thread t;
        if (c) {
            t = new a(r, name);
        } else {
            t = new Thread(r, name);
        }
        t.setPriority(priority);
        // Daemon threads do not keep the JVM alive.
        t.setDaemon(true);
        return t;
    }

    @Override
    public String toString() {
        return "RxThreadFactory[" + prefix + "]";
    }

    public static final class a extends Thread {

        public a(Runnable run, String name) {
            super(run, name);
        }
    }
}
