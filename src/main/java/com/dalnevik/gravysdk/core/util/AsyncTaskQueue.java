/*
 * Builds a pool of five worker threads fed by a queue that holds at most five waiting tasks.
 * Before each task starts, a worker waits while the paused flag is set.
 */
package com.dalnevik.gravysdk.core.util;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class AsyncTaskQueue {

    private PausableExecutor executor;

    private LinkedBlockingQueue<Object> taskQueue;

    private static final TimeUnit keepAliveUnit = TimeUnit.SECONDS;

    public AsyncTaskQueue()  {
        try {
            if(taskQueue == null) {
                // Capacity 5: with five busy threads and five queued tasks, the pool's maximum of
                // five leaves no room. An eleventh task is refused with the default rejection
                // policy, which throws RejectedExecutionException.
                taskQueue = new LinkedBlockingQueue<Object>(5);
            }
        } catch (Exception e) {
        }
        
        try {
            if(executor == null) {
                // Core and maximum sizes are both 5, so the one-second keep-alive never ends a
                // thread unless core-thread timeout is enabled.
                executor = new PausableExecutor(5, 5, 1, keepAliveUnit, taskQueue);
            }
        } catch (Exception e) {}
        
    }
    
    class PausableExecutor extends ThreadPoolExecutor {

        private boolean paused;

        private ReentrantLock pauseLock = new ReentrantLock();

        private Condition resumeCondition = pauseLock.newCondition();

        public PausableExecutor(int corePoolSize, int maximumPoolSize,
                long keepAliveTime, TimeUnit unit,
                LinkedBlockingQueue queue) {
            super(corePoolSize, maximumPoolSize, keepAliveTime, unit, queue);
        }

        @Override
        protected void beforeExecute(Thread thread, Runnable runnable) {
            super.beforeExecute(thread, runnable);
            pauseLock.lock();
            try {
                // The loop rechecks paused after every wake-up, which guards against spurious
                // wake-ups. The flag is read only while the lock is held.
                while (paused)
                    resumeCondition.await();
            } catch (InterruptedException ie) {
                // The interrupt is re-set on the worker rather than thrown. The task then still
                // runs, with its thread interrupted.
                thread.interrupt();
                return;
            } finally {
                pauseLock.unlock();
            }
        }
    }

}
