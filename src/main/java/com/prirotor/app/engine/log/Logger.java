// Stands in for the engine library's logger: a thin front for android.util.Log.
package com.prirotor.app.engine.log;

import android.util.Log;

/**
 * Log front used by the network engine and the app.
 */
public final class Logger {

    private Logger() {
    }

    /**
     * Debug line; a null message is logged as "null" instead of failing.
     */
    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    /**
     * Warning line with the throwable's stack trace.
     */
    public static void w(String tag, String msg, Throwable tr) {
        Log.w(tag, msg, tr);
    }
}
