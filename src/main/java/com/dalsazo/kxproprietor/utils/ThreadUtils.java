/*
 * Provides a lazily created main-thread Handler and a lazily created single-thread executor. Tasks
 * submitted there run one at a time in submission order, each wrapped so that a thrown exception
 * is logged and the Benchmark timing around it is ended in every case.
 */
package com.dalsazo.kxproprietor.utils;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class ThreadUtils {

    private static Handler mainHandler;

    private static ExecutorService executor = null;

    public static Handler getMainHandler() {
        // Creates the handler again if it is missing or bound to a looper other than the main one.
        if (ThreadUtils.mainHandler == null) {
            ThreadUtils.mainHandler = new Handler(Looper.getMainLooper());
        } else if (ThreadUtils.mainHandler.getLooper() != Looper.getMainLooper()) {
            ThreadUtils.mainHandler = new Handler(Looper.getMainLooper());
        }
        return ThreadUtils.mainHandler;
    }

    public static Future<?> submit(Runnable task) {
        // The first submit creates the executor, so all later tasks share its one background
        // thread.
        if (ThreadUtils.executor == null) {
            ThreadUtils.executor = Executors.newSingleThreadExecutor();
        }
        return ThreadUtils.executor.submit(new RunnableAdapter(task));
    }


    public static class RunnableAdapter implements Runnable {

        private Runnable task;

        public RunnableAdapter(Runnable task) {
            this.task = task;
        }

        @Override
        public void run() {
            // The timing label includes the worker thread id, so begin and end pair up under the
            // same label.
            Benchmark.begin("runnable[" + Thread.currentThread().getId() + "]");
            try {
                task.run();
            } catch (Throwable e) {
                Log.e("RunnableAdapter", "running task occurs exception:", e);
            } finally {
                Benchmark.end("runnable[" + Thread.currentThread().getId() + "]");
            }
        }
    }
}
