/*
 * Maps errors and warnings to their own Log2 methods and every other level to debug, then answers
 * true so that Logger never prints the line itself.
 */
package config.cloud;

import app.log.Log2;
import common.log.LogLevel;
import common.log.Logger;

/**
 * Sends the cloud-config client's log lines to the app's log.
 */
public final class CloudLogHook implements Logger.LogHook {
    @Override
    public boolean onLog(LogLevel level, String tag, String message, Throwable throwable) {
        switch (level) {
            case LEVEL_ERROR:
                Log2.error(tag, message, throwable);
                break;
            case LEVEL_WARNING:
                Log2.warn(tag, message, throwable);
                break;
            default:
                Log2.debug(tag, message, throwable);
        }
        return true;
    }
}
