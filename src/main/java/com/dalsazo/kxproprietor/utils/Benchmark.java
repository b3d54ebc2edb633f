package com.dalsazo.kxproprietor.utils;

import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Times a tagged piece of work: begin remembers the start, end logs the elapsed milliseconds.
 */
public class Benchmark {

    private static final String TAG = "Benchmark";
    private static final Map<String, Long> START_TIMES = new HashMap<>();

    public static void begin(String tag) {
        synchronized (START_TIMES) {
            START_TIMES.put(tag, SystemClock.elapsedRealtime());
        }
    }

    public static void end(String tag) {
        Long start;
        synchronized (START_TIMES) {
            start = START_TIMES.remove(tag);
        }
        if (start != null) {
            Log.d(TAG, tag + " took " + (SystemClock.elapsedRealtime() - start) + "ms");
        }
    }
}
