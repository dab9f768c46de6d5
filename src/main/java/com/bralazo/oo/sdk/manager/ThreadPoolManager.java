/*
 * A lazy singleton: the holder class creates it on the first getInstance, and class loading makes
 * that creation thread-safe. execute hands tasks to a cached pool that reuses idle threads and
 * starts new ones as needed.
 */
package com.bralazo.oo.sdk.manager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The SDK's background threads.
 */
public class ThreadPoolManager {
    private final ExecutorService executor = Executors.newCachedThreadPool();

    private static final class ThreadPoolManagerHolder {
        static final ThreadPoolManager THREAD_POOL_MANAGER = new ThreadPoolManager();
    }

    public static ThreadPoolManager getInstance() {
        return ThreadPoolManagerHolder.THREAD_POOL_MANAGER;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
