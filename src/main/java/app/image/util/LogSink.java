/*
 * Empty class; ImageLog.getLogSink creates one when CommonUtils has no log delegate.
 */
package app.image.util;

public class LogSink {
}
