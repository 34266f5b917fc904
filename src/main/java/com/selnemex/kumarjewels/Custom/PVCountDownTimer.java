/*
 * Counts down from given hours, minutes and seconds and reports the time left once a second as
 * zero-padded strings. A java.util.Timer fires every second on its own thread and posts a Runnable
 * to a Handler, so each decrement and callback runs on the looper of the thread that built the
 * object. Counting starts as soon as the object is built. closeTimer stops it, and the timer also
 * closes itself on the tick after reaching zero, which reports the finish.
 */
package com.selnemex.kumarjewels.Custom;

import android.app.Activity;
import android.os.Handler;

import java.util.Timer;
import java.util.TimerTask;

public class PVCountDownTimer {

    private Activity activity;
    private Handler mHandler;
    private Runnable mUpdateTimeTask;
    private OnCountDownTimerInterface onCountDownTimerInterface;
    private Timer tmr;
    private int hoursTimer = 0, minutesTimer = 0, secondsTimer = 0;

    public PVCountDownTimer(Activity activity, int hours, int minutes, int seconds, OnCountDownTimerInterface onCountDownTimerInterface) {
        this.activity = activity;
        this.onCountDownTimerInterface = onCountDownTimerInterface;
        this.hoursTimer = hours;
        this.minutesTimer = minutes;
        this.secondsTimer = seconds;
        mHandler = new Handler();
        mUpdateTimeTask = new Runnable() {
            public void run() {
                // A tick posted while closeTimer ran finds the timer closed and does nothing.
                if (mHandler != null) {
                    callCountDownTimer();
                }
            }
        };
        startUpdateTimer();
    }

    private void callCountDownTimer() {
        try {
            boolean isFinish = false;

            // Reaching zero does not finish on the same tick: 00:00:01 shows 00:00:00 on one tick,
            // and the next tick reports isFinish with "00" in every field.
            if (hoursTimer <= 0 && minutesTimer <= 0 && secondsTimer <= 0) {
                closeTimer();
                isFinish = true;
                onCountDownTimerInterface.OnUpdateTime("00", "00", "00", "00", isFinish);
            } else {
                // Borrow example: 1:00:00 becomes 0:59:59, as seconds wrap to 59 and minutes go to
                // -1 and wrap to 59 by taking an hour; 0:01:00 becomes 0:00:59.
                --secondsTimer;

                if (secondsTimer == -1) {
                    if (hoursTimer == 0 && minutesTimer == 0) {
                        secondsTimer = 0;
                    } else {
                        secondsTimer = 59;
                    }
                    --minutesTimer;
                    if (minutesTimer == -1) {
                        if (hoursTimer != 0) {
                            minutesTimer = 59;
                            --hoursTimer;
                        } else {
                            minutesTimer = 0;
                        }
                    }
                }

                // Days are never counted, so each regular tick sends an empty days string.
                String getDays = "", getHours = getIntegerToString(hoursTimer), getMinutes = getIntegerToString(minutesTimer), getSeconds = getIntegerToString(secondsTimer);

                isFinish = false;
                onCountDownTimerInterface.OnUpdateTime(getDays, getHours, getMinutes, getSeconds, isFinish);

            }
        } catch (Exception e) {
            e.printStackTrace();

            boolean isFinish = false;
            // An unexpected error reports zeros with isFinish false and leaves the timer running.
            onCountDownTimerInterface.OnUpdateTime("00", "00", "00", "00", isFinish);
        }
    }

    private void startUpdateTimer() {
        tmr = new Timer();
        // The timer thread keeps its own references, as closeTimer clears the fields on the main
        // thread.
        final Handler handler = mHandler;
        final Runnable updateTimeTask = mUpdateTimeTask;
        // The first tick comes after one second and then once a second, so the first update
        // already shows the start time less one second.
        tmr.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(updateTimeTask);

            }
        }, 1000, 1000);
    }

    /**
     * A second call does nothing, because mHandler is null after the first. cancel stops future
     * Timer runs, and removeCallbacks drops a tick that is already posted.
     */
    public void closeTimer() {
        if (mHandler != null) {

            tmr.cancel();
            mHandler.removeCallbacks(mUpdateTimeTask);

            mUpdateTimeTask = null;
            tmr = null;
            mHandler = null;
        }
    }

    /**
     * Pads single-digit values with a leading zero: 7 gives "07" and 12 stays "12".
     */
    private String getIntegerToString(int number) {
        String result = "";

        try {
            result = String.valueOf(number);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if (result != null && !result.isEmpty()) {
            if (result.length() == 1) {
                result = "0" + result;
            }
        } else {
            result = "00";
        }
        return result;
    }

    public interface OnCountDownTimerInterface {
        void OnUpdateTime(String days, String hours, String minutes, String seconds, Boolean isFinish);
    }
}
