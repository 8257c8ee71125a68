/*
 * Runs doInBackground on the given executor and delivers the outcome on the main thread through a
 * Handler bound to the main looper. Status moves from PENDING to RUNNING when executeOnExecutor is
 * called, and to FINISHED after the main-thread callback. cancel sets a volatile flag that is
 * checked twice: before the background work starts, and again on the main thread to pick
 * onCancelled over onPostExecute. It can also interrupt the worker thread recorded in mWorker.
 */
package com.bradeno.imagefetcher;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 异步任务：doInBackground 在给定的线程池里执行，结果回到主线程；取消后只回调 onCancelled
 */
public abstract class AsyncTask<Params, Progress, Result> {

    public enum Status {
        PENDING, RUNNING, FINISHED
    }

    /**
     * 图片解码共用的线程池
     */
    public static final Executor EXECUTOR_SHAPE = Executors.newFixedThreadPool(3, new ThreadFactory() {
        // Names the pool threads "AsyncTask #1", "#2" and so on, in the order the pool creates
        // them.
        private final AtomicInteger mCount = new AtomicInteger(1);

        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "AsyncTask #" + mCount.getAndIncrement());
            // Daemon threads do not keep the process's JVM alive on their own.
            thread.setDaemon(true);
            return thread;
        }
    });

    private volatile Status mStatus = Status.PENDING;
    private volatile boolean mCancelled;
    /**
     * Non-null only from the start of the pooled run until doInBackground ends, which is the only
     * window in which cancel can interrupt it.
     */
    private volatile Thread mWorker;

    protected abstract Result doInBackground(Params... params);

    protected void onPostExecute(Result result) {
    }

    protected void onCancelled() {
    }

    public final Status getStatus() {
        return mStatus;
    }

    public final boolean isCancelled() {
        return mCancelled;
    }

    public final void cancel(boolean mayInterruptIfRunning) {
        mCancelled = true;
        Thread worker = mWorker;
        if (mayInterruptIfRunning && worker != null) {
            worker.interrupt();
        }
    }

    public final void executeOnExecutor(Executor exec, final Params... params) {
        mStatus = Status.RUNNING;
        final Handler handler = new Handler(Looper.getMainLooper());
        exec.execute(new Runnable() {
            public void run() {
                mWorker = Thread.currentThread();
                Result result = null;
                try {
                    if (!mCancelled) {
                        result = doInBackground(params);
                    }
                } finally {
                    mWorker = null;
                    // Clears any interrupt left by cancel, so the next task run on this pool
                    // thread does not start already interrupted.
                    Thread.interrupted();
                }
                final Result done = result;
                handler.post(new Runnable() {
                    public void run() {
                        // The flag is read again here, so a cancel that arrives after
                        // doInBackground has returned still leads to onCancelled, and the result
                        // is dropped.
                        if (mCancelled) {
                            onCancelled();
                        } else {
                            onPostExecute(done);
                        }
                        mStatus = Status.FINISHED;
                    }
                });
            }
        });
    }
}
