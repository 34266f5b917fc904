package com.selnemex.kumarjewels.Global;

import android.text.TextUtils;
import android.util.Log;

/**
 * Handles logging in the app.
 */
public class Debug {

    /**
     * Longest piece handed to a single Log call; a longer line is cut into pieces of at most this
     * many characters.
     */
    private static final int MAX_LOG_LENGTH = 4000;

    public static final boolean DEBUG = true;
    public static final boolean USE_PUBNUB = false;

    /**
     * Log Error
     *
     * @param tag   The name of the class or who called this function
     * @param error Message to log
     */
    public static void e(String tag, String error) {
        // A null or empty tag is replaced with "unknown", so every entry carries a tag.
        final String mTag = TextUtils.isEmpty(tag) ? "unknown" : tag;
        log(error, new LogCB() {
            @Override
            public void log(String msg) {
                Log.e(mTag, msg);
            }
        });
    }

    /**
     * Log Information
     *
     * @param tag  The name of the class or who called this function
     * @param info Message to log
     */
    public static void i(String tag, String info) {
        final String mTag = TextUtils.isEmpty(tag) ? "unknown" : tag;
        log(info, new LogCB() {
            @Override
            public void log(String msg) {
                Log.i(mTag, msg);
            }
        });
    }

    /**
     * Log Warning
     *
     * @param tag  The name of the class or who called this function
     * @param warn Message to log
     */
    public static void w(String tag, String warn) {
        final String mTag = TextUtils.isEmpty(tag) ? "unknown" : tag;
        log(warn, new LogCB() {
            @Override
            public void log(String msg) {
                Log.w(mTag, msg);
            }
        });
    }

    /**
     * Log debug
     *
     * @param tag   The name of the class or who called this function
     * @param debug Message to log
     */
    public static void d(String tag, String debug) {
        final String mTag = TextUtils.isEmpty(tag) ? "unknown" : tag;
        log(debug, new LogCB() {
            @Override
            public void log(String msg) {
                Log.d(mTag, msg);
            }
        });
    }

    /**
     * Log verbose
     *
     * @param tag     The name of the class or who called this function
     * @param verbose Message to log
     */
    public static void v(String tag, String verbose) {
        final String mTag = TextUtils.isEmpty(tag) ? "unknown" : tag;
        log(verbose, new LogCB() {
            @Override
            public void log(String msg) {
                Log.v(mTag, msg);
            }
        });
    }

    /**
     * Logs each line of the message as its own entry, cut into pieces of at most MAX_LOG_LENGTH
     * characters. For example, a 9000-character line gives pieces of 4000, 4000 and 1000. A null
     * message logs the text "null", and an empty message logs nothing.
     */
    private static void log(String message, LogCB func) {
        if (message == null) {
            func.log("null");
            return;
        }

        final int length = message.length();
        int pos = 0;

        while (pos < length) {
            int newLine = message.indexOf('\n', pos);
            if (newLine == -1)
                newLine = length;

            // The do-while runs at least once, so the empty line between two consecutive newlines
            // still produces one empty entry.
            do {
                final int end = Math.min(newLine, pos + MAX_LOG_LENGTH);
                func.log(message.substring(pos, end));
                pos = end;
            } while (pos < newLine);
            // Steps over the newline itself, so a trailing newline adds no extra empty entry.
            pos++;
        }
    }

    /**
     * Puts the stack trace on a new line after the message. With a null throwable only the message
     * is logged, and with a null message only the trace.
     */
    private static void log(String message, Throwable t, LogCB func) {
        if (t == null) {
            log(message, func);
        } else if (message != null) {
            log(message + '\n' + Log.getStackTraceString(t), func);
        } else {
            log(Log.getStackTraceString(t), func);
        }
    }

    private interface LogCB {
        void log(String message);
    }
}
