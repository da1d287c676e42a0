/*
 * Keeps the single outcome of a content retrieval and hands it to threads blocked in the Future
 * get methods. onResponse and onError store a value or an exception under the object's lock and
 * wake every waiter, and doGet waits on that same monitor until one of them arrives. A stored
 * exception always wins over a result. Cancelling works through the request attached with
 * setRequest; with none attached, cancel returns false and isCancelled reports false.
 */
package com.alravik.android.content;

import com.alravik.android.core_networking.ContentRetrievalListener;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Future used to hold operations waiting on the retrieval of some JSON content.
 */
public class CachingJacksonRequestFuture<I, T> implements ContentRetrievalListener<T>, Future<T> {
    private CachingJacksonRequest<I, T> request;

    private T result;

    private Exception exception;

    /**
     * Set only by onResponse, so a null result still counts as received; doGet checks this flag,
     * not the result.
     */
    private boolean resultReceived;

    public static <I, T> CachingJacksonRequestFuture<I, T> newInstance() {
        return new CachingJacksonRequestFuture<I, T>();
    }

    private CachingJacksonRequestFuture() {
    }

    @Override
    public synchronized void onResponse(T result) {
        this.result = result;
        this.resultReceived = true;
        notifyAll();
    }

    @Override
    public synchronized void onError(Exception exception) {
        this.exception = exception;
        // Once an exception is stored, isDone stays true through the exception check and doGet
        // always throws it wrapped, even if onResponse came first.
        this.resultReceived = false;
        notifyAll();
    }

    @Override
    public synchronized boolean cancel(boolean mayInterruptIfRunning) {
        boolean canceled = false;
        // Passes the cancel on only when a request is attached and no outcome or cancel has
        // arrived yet; true means it was passed on.
        if (request != null && !isDone()) {
            request.cancel();
            canceled = true;
        }
        return canceled;
    }

    @Override
    public boolean isCancelled() {
        return request == null ? false : request.isCanceled();
    }

    @Override
    public synchronized boolean isDone() {
        return resultReceived || exception != null || isCancelled();
    }

    @Override
    public T get() throws InterruptedException, ExecutionException {
        try {
            // A zero timeout waits with no limit. get() cannot throw TimeoutException, so one is
            // wrapped.
            return  doGet(0);
        }
        catch (TimeoutException e) {
            throw new ExecutionException(e);
        }
    }

    @Override
    public T get(long timeout, TimeUnit unit)
            throws InterruptedException, ExecutionException, TimeoutException {
        // The timeout is converted to milliseconds and raised to at least 1, because 0 means no
        // limit in doGet; for example, 500 microseconds converts to 0 ms and becomes 1 ms.
        return doGet(Math.max(1, TimeUnit.MILLISECONDS.convert(timeout, unit)));
    }

    private synchronized T doGet(long timeoutMs)
            throws InterruptedException, ExecutionException, TimeoutException {
        if (exception != null) {
            throw new ExecutionException(exception);
        }
        if (resultReceived) {
            return result;
        }

        // Wait until an outcome arrives. Spurious wakeups and other notifies loop back, and if the
        // time runs out with no outcome, the result is a TimeoutException.
        long start = System.nanoTime();
        while (exception == null && !resultReceived) {
            if (timeoutMs == 0) {
                wait(0);
            } else {
                // Time left is measured from the start, so repeated wakeups do not stretch the
                // wait; for example, with timeoutMs 1000 and 400 ms already spent, it waits 600
                // ms.
                long remainingMs = timeoutMs - TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
                if (remainingMs <= 0) {
                    break;
                }
                wait(remainingMs);
            }
        }

        if (exception != null) {
            throw new ExecutionException(exception);
        }
        if (!resultReceived) {
            throw new TimeoutException();
        }
        return result;
    }

    /**
     * cancel and isCancelled only act on a request attached here.
     */
    public void setRequest(CachingJacksonRequest<I, T> request) {
        this.request = request;
    }

    public CachingJacksonRequest<I, T> getRequest() {
        return request;
    }
}
