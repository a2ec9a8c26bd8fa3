package app.diagnostics;

import app.log.Log2;

/**
 * Logs an exception the code caught and goes on from, with a message naming where.
 */
public final class ExceptionLogger {
    private static final String TAG = "ExceptionLogger";

    public static void report(Throwable e, String message) {
        // Logged at error level together with the throwable, so the stack trace is kept.
        Log2.e(TAG, message, e);
    }

    private ExceptionLogger() {
    }
}
