/*
 * Holds one executor shared across the app, built at class load: two threads from
 * NamedThreadFactory feeding from an unbounded queue, so extra tasks wait rather than being
 * rejected.
 */
package app.concurrent;

import app.concurrent2.NamedThreadFactory;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class BackgroundExecutors {

    public static final ExecutorService executor;

    static {
        NamedThreadFactory threadFactory = new NamedThreadFactory();
        ThreadPoolExecutor pool = new ThreadPoolExecutor(
                2, 2, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue(), threadFactory);
        // Core threads also end after 60 idle seconds, so an unused pool holds no threads.
        pool.allowCoreThreadTimeOut(true);
        // The wrapper hides the pool's setters, so callers cannot resize it.
        executor = Executors.unconfigurableExecutorService(pool);
    }
}
