package app.util.text.format;

/**
 * Starts a log message that the caller appends to.
 */
public final class LogMessageBuilder {

    public static StringBuilder begin(String text) {
        return new StringBuilder(text);
    }
}
