/*
 * Keeps a static flag that is true from startExitDelay until the delay passes, when a posted
 * runnable clears it, or until shutDown clears it and cancels that runnable.
 */
package com.selnemex.kumarjewels.Global;

import android.os.Handler;

public class ExitStrategy {
    private static boolean isAbletoExit = false;
    private static Handler handler = new Handler();
    static Runnable runnable = new Runnable() {

        @Override
        public void run() {
            isAbletoExit = false;
        }
    };

    public static boolean canExit() {
        return isAbletoExit;
    }

    public static void startExitDelay(long delayMillis) {
        isAbletoExit = true;
        handler.postDelayed(runnable, delayMillis);
    }

    public static void shutDown() {
        isAbletoExit = false;
        handler.removeCallbacks(runnable);
    }
}
