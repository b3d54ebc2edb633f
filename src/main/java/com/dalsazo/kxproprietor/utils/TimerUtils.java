/*
 * Schedules one-shot delayed tasks on a single shared java.util.Timer and, when each fires, posts
 * it to the main thread, so the Runnable runs on the main looper, not the timer thread. A map
 * keyed by the Runnable keeps its latest adapter so the task can be cancelled.
 */
package com.dalsazo.kxproprietor.utils;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class TimerUtils {

    private static final Timer timer = new Timer();
    private static final Map<Runnable, TimerTaskAdapter> tasks = new HashMap<>();

    public static void cancelTask(Runnable task) {
        // Cancelling stops a pending firing, and purge removes cancelled tasks from the timer's
        // queue; runnables that were never scheduled are ignored.
        if (TimerUtils.tasks.containsKey(task)) {
            TimerUtils.tasks.get(task).cancel();
            TimerUtils.timer.purge();
        }
    }

    public static void schedule(Runnable task, long delay) {
        TimerTaskAdapter tt = new TimerTaskAdapter(task);
        // Scheduling the same Runnable again replaces its map entry, so cancelTask then reaches
        // only the newest scheduling.
        TimerUtils.tasks.put(task, tt);
        TimerUtils.timer.schedule(tt, delay);
    }

    private static class TimerTaskAdapter extends TimerTask {

        private Runnable task;

        public TimerTaskAdapter(Runnable task) {
            this.task = task;
        }

        @Override
        public void run() {
            try {
                // Posting keeps the timer thread free; only a failure to post is caught here,
                // since the task itself runs later on the main thread.
                ThreadUtils.getMainHandler().post(task);
            } catch (Throwable e) {
                Log.e(TimerTaskAdapter.class.getName(), "failed to run timer task:", e);
                System.out.println("TimerAdapter run timer error!" + e.getMessage());
            }
        }
    }
}
