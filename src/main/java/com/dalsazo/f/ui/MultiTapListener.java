/*
 * Counts rapid touch-downs on a view and calls the callback once requiredTaps of them arrive, each
 * within intervalMillis of the previous one. An optional toast shows the running count. The tap
 * counter and timestamps persist across events, so one instance should serve one view.
 */
package com.dalsazo.f.ui;

import android.view.MotionEvent;
import android.view.View;

import com.dalsazo.kxproprietor.R;
import com.dalsazo.kxproprietor.utils.ToastUtils;

public class MultiTapListener implements View.OnTouchListener {
    private TapCallback callback;
    private int requiredTaps;
    private boolean showHint;

    private int tapCount = 0;
    private long firstTapTime = 0;
    private long lastTapTime = 0;
    /**
     * The 400 ms gap between taps, raised to 2000 ms after a trigger.
     */
    private int intervalMillis = 400;

    public MultiTapListener(TapCallback callback, int requiredTaps, boolean showHint) {
        this.callback = callback;
        this.requiredTaps = requiredTaps;
        this.showHint = showHint;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            tapCount++;
            lastTapTime = System.currentTimeMillis();
            if (1 == tapCount) {
                firstTapTime = lastTapTime;
            } else if (lastTapTime - firstTapTime < intervalMillis) {
                if (showHint && tapCount >= 1 && tapCount < requiredTaps) {
                    ToastUtils.showSuccess(v.getContext(), v.getContext().getString(R.string.grand_total, tapCount));
                }

                // A null callback never fires, and counting just goes on past requiredTaps.
                if (tapCount == requiredTaps && null != callback) {
                    intervalMillis = 2000;    // 如果已经成功触发，设置长间隔，避免多次触发
                    callback.onTapsReached();
                } else {
                    firstTapTime = lastTapTime;
                }
            } else {
                // A slow tap zeroes the count without counting itself, so the next tap starts
                // again at 1.
                intervalMillis = 400;
                tapCount = 0;
            }
        }

        // Returning true consumes every touch event on the view.
        return true;
    }

    public interface TapCallback {
        void onTapsReached();
    }
}
